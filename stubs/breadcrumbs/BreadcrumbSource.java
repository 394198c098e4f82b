// Stands in for Crashlytics' BreadcrumbSource (firebase-crashlytics, not served): takes the
// receiver breadcrumbs are handed to.
package breadcrumbs;

import crashlog.EventReceiver;

public interface BreadcrumbSource {

    void setEventReceiver(EventReceiver receiver);
}
