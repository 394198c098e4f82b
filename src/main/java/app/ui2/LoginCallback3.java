/*
 * Handles the result of a consumer login for LoginFragment. The loading state is hidden and
 * touches are re-enabled before branching. On success the application is told the consumer
 * changed, then the presenter receives the consumer together with the fragment's facebookToken.
 * Every listed failure reports the problem and then calls LoginFragment.logout(host). Unlisted
 * types stop after the shared steps.
 */
package app.ui2;

import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LoggingMessageListener;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.message.LoginConsumerMessage;
import com.vallera.podifi.android.sdk.model.Consumer;
import ql.Log2;

public final class LoginCallback3 extends LoggingMessageListener {

    public final LoginFragment host;

    public LoginCallback3(LoginFragment f, Fragment fr) {
        super(fr, 0);
        this.host = f;
    }

    @Override
    public void process(Object message) {
        // The listener must only receive LoginConsumerMessage; any other object throws
        // ClassCastException here.
        LoginConsumerMessage result = (LoginConsumerMessage) message;
        Log2.logger.d("Got login callback message type:" + result.getType());
        // Touches are re-enabled before branching, so the screen becomes usable on every outcome.
        // This is skipped when there is no activity or the activity has no window.
        host.hideLoading();
        // Clear the flag
        if (host.hostActivity != null && ((WhiteLabelMainActivity) host.hostActivity).getWindow() != null) {
            ((WhiteLabelMainActivity) host.hostActivity).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        switch (result.getType()) {
            case SUCCESS:
                final Consumer c = result.getConsumer();
                // The application is notified before the presenter gets the new consumer.
                host.getWhiteLabelApplication().onConsumerChanged();
                host.getMainPresenter().onConsumerSelected(c, host.facebookToken);
                break;
            case FAILED_NO_CONNECTION:
                // Each failure shows its message first and only then logs the fragment out.
                WhiteLabelViewUtils.showMessageOrError(R.string.EE_LOGIN_REGISTER_FAILED_NO_CONNECTION, result, host.getContext());
                LoginFragment.logout(host);
                break;
            case FAILED:
                WhiteLabelViewUtils.showMessageOrError(R.string.EE_LOGIN_REGISTER_FAILED, result, host.getContext());
                LoginFragment.logout(host);
                break;
            case FAILED_INVALID_CREDENTIALS:
                WhiteLabelViewUtils.showMessageOrError(R.string.EE_LOGIN_REGISTER_FAILED_INVALID_CREDENTIALS, result, host.getContext());
                LoginFragment.logout(host);
                break;
            case FAILED_INVALID_ACCESS_TOKEN:
                WhiteLabelViewUtils.showMessageOrError(R.string.EE_LOGIN_REGISTER_FAILED_INVALID_ACCESS_TOKEN, result, host.getContext());
                LoginFragment.logout(host);
                break;
            case FAILED_DEVICE_OWNERSHIP_CHANGE_NOT_ALLOWED:
                // An ownership-change failure shows the presenter's alert instead of a text
                // message, and still ends with logout.
                host.getMainPresenter().showOwnershipFailureAlert();
                LoginFragment.logout(host);
                break;
        }
    }
}
