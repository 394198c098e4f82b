// Stands in for AndroidX AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi26 (the compat provider here adds no extra data).
package p0;

import com.vallera.podifi.android.client.whitelabel.lib.utils.TypedDelegate;

public class l_2 extends k_2 {

    public l_2(TypedDelegate a) {
        super(a);
    }
}
