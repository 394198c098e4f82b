/*
 * Defines a callback that receives a batch of result items as an untyped ArrayList.
 */
package app.dispatch;

import java.util.ArrayList;

public interface ResultsListener {
    void onResultsReady(ArrayList items);
}
