// Stands in for the timeout holder of a merged library whose timer DeferredTask cancels.
package app.retry;

import java.util.Timer;

public final class TimeoutHolder {
    public final Timer timer = new Timer(true);
}
