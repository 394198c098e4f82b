/*
 * Handles the result of a consumer registration request by ending the registration fragment's
 * loading state and branching on the result type. On success the steps run in order: flag a
 * pending push when the form included a membership photo, drop two cached image lists and notify
 * the image listeners, and copy the social registration flags into user and registration
 * preferences. It then logs a plain registration event when neither social flag is set, resets the
 * fragment's static state and finally refreshes the main presenter. A refused ownership change
 * shows an alert; other failures show the server's text or a message chosen by failure type.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AnalyticsEvent;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AppPreferences;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LoggingMessageListener;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.message.RegisterConsumerMessage;

import java.util.List;

import app.cache.ListCache;
import app.core.TaggedHolder;
import app.dispatch.CategorySearchFilter;
import logging.Log2;

public final class RegisterCallback extends LoggingMessageListener {
  public final RegistrationFragment registerFragment;
  public final WhiteLabelApplication application;

  public RegisterCallback(final RegistrationFragment registerFragment,
      final Fragment callerFragment, final WhiteLabelApplication application) {
    super(callerFragment, 0);

    this.registerFragment = registerFragment;
    this.application = application;
  }

  @Override
  public void process(final Object message2) {
    // The cast throws ClassCastException if a message of another type reaches this listener.
    final RegisterConsumerMessage message = (RegisterConsumerMessage) message2;
    Log2.logger.debug("Register callback type: " + message.getType());

    registerFragment.hideLoading();

    if (message.getType() == RegisterConsumerMessage.Type.SUCCESS) {
      // This step assumes the host activity is a WhiteLabelMainActivity; the cast throws
      // otherwise.
      if (registerFragment.registrationFields.contains("membershipPhoto")) {
        ((WhiteLabelMainActivity) registerFragment.hostActivity).pushPending = true;
      }

      message.getConsumer();

      // Drop the cached image lists and notify their listeners
      TaggedHolder imageStore = application.holder;
      ((ListCache) imageStore.cache).remove("list.heroimages");
      ((ListCache) imageStore.cache).remove("list.welcomeimages");
      new CategorySearchFilter(imageStore.imageListeners, 2).notifyChanged();
      new CategorySearchFilter(imageStore.imageListeners, 3).notifyChanged();

      // If Facebook registration is set, the user is marked as a Facebook user and the
      // registration flag is set true; otherwise the flag is set false.
      boolean firstEnabled = application.appPreferences.isFacebookRegistered();
      if (firstEnabled) {
        application.appPreferences.setFacebookUser(true);
        application.appPreferences.setFacebookRegistration(true);
      } else {
        application.appPreferences.setFacebookRegistration(false);
      }
      boolean secondEnabled = application.appPreferences.isGoogleRegistered();
      if (secondEnabled) {
        application.appPreferences.setGoogleUser(true);
        // The Google registration flag is written straight through the shared preferences editor,
        // and apply() commits it asynchronously.
        application.appPreferences.preferences.edit().putBoolean(AppPreferences.googleRegistration, true).apply();
      } else {
        application.appPreferences.clearGoogleRegistration();
      }

      // The REGISTERED event is logged only for a registration with neither social flag. For
      // example, Facebook true and Google false logs nothing here.
      if (!firstEnabled && !secondEnabled) {
        application.analyticsTracker.logEvent(AnalyticsEvent.REGISTERED, null);
      }

      // Static registration state is reset before the refresh, so the screens rebuilt by the
      // refresh start from cleared state.
      RegistrationFragment.resetStaticState();

      registerFragment.getMainPresenter().refreshAfterLogin();
    } else if (message.getType() == RegisterConsumerMessage.Type.FAILED_DEVICE_OWNERSHIP_CHANGE_NOT_ALLOWED) {
      registerFragment.getMainPresenter().showOwnershipFailureAlert();
    } else if (!LibUtils.isBlank(message.errorMessage)) {
      WhiteLabelViewUtils.showToast(registerFragment.getContext(), message.errorMessage);
    } else {
      switch (message.getType()) {
        case FAILED_NO_CONNECTION:
          WhiteLabelViewUtils.showMessageOrError(R.string.EE_LOGIN_REGISTER_FAILED_NO_CONNECTION, message,
              registerFragment.getContext());
          break;
        case FAILED_INVALID_PROMOTION_CODE:
          WhiteLabelViewUtils.showMessageOrError(R.string.EE_REGISTER_FAILED_PROMOTION_CODE_ERROR, message,
              registerFragment.getContext());
          break;
        case FAILED_USER_EXISTS:
          WhiteLabelViewUtils.showMessageOrError(R.string.EE_REGISTER_FAILED_USER_ALREADY_EXISTS, message,
              registerFragment.getContext());
          break;
        // Every failure type without its own case gets the generic login/register failure message.
        default:
          WhiteLabelViewUtils.showMessageOrError(R.string.EE_LOGIN_REGISTER_FAILED, message,
              registerFragment.getContext());
          break;
      }
    }
  }
}
