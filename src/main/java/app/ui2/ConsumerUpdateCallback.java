/*
 * Handles the result of a consumer-details update started from RegistrationFragment. The loading
 * state is hidden first, whatever the outcome. On success the callback does several things: it
 * marks a pending push when a membership photo is mandatory, starts any pending verification,
 * turns the social registration flags into user flags, and picks one navigation outcome from
 * RegistrationFragment's static flags. It then resets those static flags and locks the
 * non-editable fields. On failure it shows a message and drops the pending verification.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LoggingMessageListener;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.message.UpdateConsumerMessage;
import com.vallera.podifi.android.sdk.model.Consumer;
import com.vallera.podifi.android.sdk.model.ConsumerVerification;
import ql.Log2;

public final class ConsumerUpdateCallback extends LoggingMessageListener {
    public final RegistrationFragment fragment;
    public final WhiteLabelApplication app;

    public ConsumerUpdateCallback(RegistrationFragment fragment, Fragment fragment1, WhiteLabelApplication app) {
        super(fragment1, 0);
        this.fragment = fragment;
        this.app = app;
    }

    @Override
    public void process(Object message) {
        // The listener must only receive UpdateConsumerMessage; any other object throws
        // ClassCastException here.
        UpdateConsumerMessage result = (UpdateConsumerMessage) message;
        Log2.logger.d("Updated details callback: " + result.getType());
        fragment.hideLoading();
        if (result.getType() == UpdateConsumerMessage.Type.SUCCESS) {

            // The hostActivity cast assumes the fragment is hosted by WhiteLabelMainActivity.
            if (fragment.mandatoryFields.contains("membershipPhoto")) {
                ((WhiteLabelMainActivity) fragment.hostActivity).pushPending = true;
            }

            // A verification request is sent only when a verification is pending and
            // backPressListener is set. Types other than EMAIL and PHONE_NUMBER are not sent.
            if (fragment.verification != null) {
                ActivityMessageListener l = fragment.backPressListener;
                if (l != null) {
                    if (fragment.verification.getType() == ConsumerVerification.Type.EMAIL) {
                        Log2.logger.v(fragment.verification.toString() + l);
                        fragment.getSdk().verifyConsumer(l, fragment.verification);

                    } else if (fragment.verification.getType() == ConsumerVerification.Type.PHONE_NUMBER) {
                        fragment.getSdk().verifyConsumer(l, fragment.verification);
                    }
                }

            }

            // The checks use else-if, so when both flags are set only the Facebook registration is
            // converted into a Facebook user.
            if (app.appPreferences.isFacebookRegistered()) {
                app.appPreferences.clearFacebookRegistration();
                app.appPreferences.setFacebookUser(true);
            } else if (app.appPreferences.isGoogleRegistered()) {
                app.appPreferences.clearGoogleRegistration();
                app.appPreferences.setGoogleUser(true);
            }

            // The first matching condition wins. Finishing registration is posted to the main
            // thread through DelayedAction mode 0, which clears pendingFlag and the social
            // registration flags, then returns the presenter to home.
            if (RegistrationFragment.shouldRestoreState && fragment.pendingFlag) {
                Log2.logger.i("finishRegistration");
                WhiteLabelViewUtils.runOnMainThread(new DelayedAction(fragment, 0));
            } else if (RegistrationFragment.updateWithoutFacebookToken) {
                ((WhiteLabelMainActivity) fragment.hostActivity).showBottomMenu();
                fragment.getMainPresenter().onRetry();
            } else if (RegistrationFragment.isUpdateRequired()) {
                ((WhiteLabelMainActivity) fragment.hostActivity).showBottomMenu();
                fragment.getMainPresenter().onRetry();
            } else {
                // This is the fallback branch. The success message always shows here, but further
                // navigation happens only when no verification is pending. A configured hero key
                // takes priority over the close-button fallback.
                WhiteLabelViewUtils.showMessageOrError(R.string.EE_UPDATED_USER_SUCCESS_MESSAGE, result, fragment.getContext());
                if (fragment.verification == null) {
                    ViewContract mainPresenter = fragment.getMainPresenter();
                    if (fragment.config != null && fragment.config.continueWithHeroKey != null) {
                        final String herokey = fragment.config.continueWithHeroKey;
                        mainPresenter.openHeroByKey(fragment.config.continueWithHeroDisplayAttributes, herokey);
                    } else if (fragment.appConfig.hasCloseButton) {
                        mainPresenter.onCancelFallback();
                    }
                }
            }
            // This runs after the branch choice above, because that choice reads
            // RegistrationFragment's static flags.
            RegistrationFragment.resetStaticState();

            Consumer c = result.getConsumer();
            // The consumer returned by the server decides which fields get locked.
            fragment.disableNonEditableFields(c);
        } else if (!LibUtils.isBlank(result.errorMessage)) {
            WhiteLabelViewUtils.showToast(fragment.getContext(), result.errorMessage);
            fragment.verification = null;
        } else {
            // Only the no-connection type has its own text; every other failure type gets the
            // generic edit-failure message.
            switch (result.getType()) {
                case FAILED_NO_CONNECTION:
                    WhiteLabelViewUtils.showMessageOrError(R.string.EE_REGISTER_FAILED_NO_CONNECTION, result, fragment.getContext());
                    break;
                default:
                    WhiteLabelViewUtils.showMessageOrError(R.string.EE_EDIT_ACCOUNT_FAILED, result, fragment.getContext());
                    break;
            }
            // Failed so clear verification
            fragment.verification = null;
        }
    }
}
