// Stands in for the immutable list of build id mappings (Crashlytics' report model, not served)
// that crash.report.ApplicationExitInfo holds.
package crash.report;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ViewHolder {

    public final List items;

    public ViewHolder(List items) {
        this.items = Collections.unmodifiableList(new ArrayList(items));
    }

    public boolean equals(Object obj) {
        return obj instanceof ViewHolder && items.equals(((ViewHolder) obj).items);
    }

    public int hashCode() {
        return items.hashCode();
    }

    public String toString() {
        return items.toString();
    }
}
