// Stands in for Crashlytics' BreadcrumbHandler / analytics event receiver (firebase-crashlytics,
// not served): gets each analytics event by name with its parameters.
package analytics;

import android.os.Bundle;

public interface OptInHandler {

    void recordBreadcrumb(Bundle bundle, String name);
}
