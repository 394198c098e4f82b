// Stands in for Firebase Crashlytics' analytics event receiver (not served), under the obfuscated
// name app.task.TaggedHolder implements: c(params) gets the parameters of one event.
package lb;

import android.os.Bundle;

public interface a_2 {

    void c(Bundle params);
}
