// Stands in for AndroidX AccessibilityNodeInfoCompat: a = the platform node it wraps.
package p0;

import android.view.accessibility.AccessibilityNodeInfo;

public class i_2 {

    public final AccessibilityNodeInfo a;

    public i_2(AccessibilityNodeInfo a) {
        this.a = a;
    }
}
