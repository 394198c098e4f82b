// Stands in for AndroidX AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi19: the platform provider forwarding to the compat
// provider (merged into TypedDelegate: c = createAccessibilityNodeInfo, d = findFocus, i = performAction).
package p0;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import com.vallera.podifi.android.client.whitelabel.lib.utils.TypedDelegate;

public class k_2 extends AccessibilityNodeProvider {

    public final TypedDelegate a;

    public k_2(TypedDelegate a) {
        this.a = a;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        i_2 info = a.c(virtualViewId);
        return info == null ? null : info.a;
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        i_2 info = a.d(focus);
        return info == null ? null : info.a;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return a.i(virtualViewId, action, arguments);
    }
}
