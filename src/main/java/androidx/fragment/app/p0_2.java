package androidx.fragment.app;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AppPreferences;

/**
 * Back press callback of the app; {@code kind} selects what a back press does.
 * <ul>
 * <li>1: MembershipCardActivity. The card was opened from the navigator, which set
 * membershipCardNotFromOrientationChange; the flag is cleared again and the card closes.</li>
 * </ul>
 */
public final class p0_2 extends OnBackPressedCallback {

    public final Object owner;
    public final int kind;

    public p0_2(Object owner, boolean enabled, int kind) {
        super(enabled);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (kind) {
            case 1:
                Activity activity = (Activity) owner;
                WhiteLabelApplication application = (WhiteLabelApplication) activity.getApplication();
                if (application != null && application.appPreferences != null) {
                    application.appPreferences.preferences.edit()
                            .putBoolean(AppPreferences.membershipCardNotFromOrientationChange, false).apply();
                }
                activity.finish();
                break;
            default:
                break;
        }
    }
}
