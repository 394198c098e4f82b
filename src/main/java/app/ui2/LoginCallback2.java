/*
 * Reacts to the result of a consumer login request by casting the delivered message to a login
 * message, ending the login fragment's loading state and branching on the result type. On success
 * it drops two cached image lists, notifies the image listeners, tells the application the
 * consumer changed, stores the external login type and asks the main presenter to refresh. A
 * refused device ownership change raises an alert. Any other failure shows the server's error text
 * as a toast when it is present, or else a localized message chosen by failure type.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LoggingMessageListener;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.message.LoginConsumerMessage;

import java.util.List;

import app.cache.ListCache;
import app.core.TaggedHolder;
import app.dispatch.CategorySearchFilter;
import logging.Log2;

public final class LoginCallback2 extends LoggingMessageListener {

  public final LoginFragment loginFragment;

  public LoginCallback2(final LoginFragment loginFragment, final Fragment callerFragment) {
    super(callerFragment, 0);
    this.loginFragment = loginFragment;
  }

  @Override
  public void process(final Object message2) {
    // The cast throws ClassCastException if a message of another type is ever delivered to this
    // listener.
    final LoginConsumerMessage message = (LoginConsumerMessage) message2;

    Log2.logger.debug("Got login callback message type:" + message.getType());

    // Loading is hidden before any branch, so success and every failure path alike stop the
    // loading indicator.
    loginFragment.hideLoading();

    if (message.getType() == LoginConsumerMessage.Type.SUCCESS) {
      // Drop the cached image lists and notify their listeners
      TaggedHolder imageStore = loginFragment.getWhiteLabelApplication().holder;
      ((ListCache) imageStore.cache).remove("list.heroimages");
      ((ListCache) imageStore.cache).remove("list.welcomeimages");
      // Listeners are notified only after both cache entries are removed, so a listener that
      // reloads on notification cannot read the stale lists.
      new CategorySearchFilter(imageStore.imageListeners, 2).notifyChanged();
      new CategorySearchFilter(imageStore.imageListeners, 3).notifyChanged();
      loginFragment.getWhiteLabelApplication().onConsumerChanged();
      loginFragment.getWhiteLabelApplication().appPreferences.setExternalLoginType(4);

      // Refresh comes last, after the cache, consumer state and preferences have all been updated.
      loginFragment.getMainPresenter().refreshAfterLogin();
    } else if (message.getType() == LoginConsumerMessage.Type.FAILED_DEVICE_OWNERSHIP_CHANGE_NOT_ALLOWED) {
      loginFragment.getMainPresenter().showOwnershipFailureAlert();
    } else if (!LibUtils.isBlank(message.errorMessage)) {
      WhiteLabelViewUtils.showToast(loginFragment.getContext(), message.errorMessage);
    } else {
      switch (message.getType()) {
        case FAILED_NO_CONNECTION:
          WhiteLabelViewUtils.showMessageOrError(R.string.EE_LOGIN_REGISTER_FAILED_NO_CONNECTION, message,
              loginFragment.getContext());
          break;
        case FAILED_INVALID_CREDENTIALS:
          WhiteLabelViewUtils.showMessageOrError(R.string.EE_LOGIN_REGISTER_FAILED_INVALID_CREDENTIALS, message,
              loginFragment.getContext());
          break;
        case FAILED_INVALID_ACCESS_TOKEN:
          WhiteLabelViewUtils.showMessageOrError(R.string.EE_LOGIN_REGISTER_FAILED_INVALID_ACCESS_TOKEN, message,
              loginFragment.getContext());
          break;
        // Every failure type without its own case falls back to the generic login/register failure
        // message.
        default:
          WhiteLabelViewUtils.showMessageOrError(R.string.EE_LOGIN_REGISTER_FAILED, message,
              loginFragment.getContext());
          break;
      }
    }
  }
}
