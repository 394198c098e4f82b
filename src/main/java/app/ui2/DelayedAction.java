/*
 * A Runnable whose behaviour depends on mode. Mode 0 finishes registration: it resets
 * RegistrationFragment's static state, clears pendingFlag and the social registration flags,
 * notifies the application that the consumer changed, and returns the presenter to home. Any other
 * mode posts a DeferredTask built from this object, with argument 4, onto the host activity's UI
 * thread.
 */
package app.ui2;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.DeferredTask;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

public final class DelayedAction implements Runnable {
    public final int mode;
    public final RegistrationFragment fragment;

    public DelayedAction(RegistrationFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                RegistrationFragment.resetStaticState();
                fragment.pendingFlag = false;
                WhiteLabelApplication app = fragment.getWhiteLabelApplication();
                // When the fragment yields no application, only the static reset and the
                // pendingFlag clear take effect.
                if (app != null) {
                    app.appPreferences.clearFacebookRegistration();
                    app.appPreferences.clearGoogleRegistration();

                    app.onConsumerChanged();
                    fragment.getMainPresenter().resetToHome();
                }
                break;
            default:
                final WhiteLabelMainActivity activity = (WhiteLabelMainActivity) fragment.hostActivity;
                // With no host activity, a non-zero mode does nothing.
                if (activity != null) {
                    activity.runOnUiThread(new DeferredTask(this, 4));
                }
                break;
        }
    }
}
