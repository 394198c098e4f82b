/*
 * Routes one SDK callback for a registration fragment by the kind fixed at construction: kind 0
 * treats the message as a logout result, every other kind as a consumer verification result. Both
 * paths hide the owner's loading indicator first. A verification result is handed to a
 * TaskDispatcher on the host activity's UI thread, and the owner's verification field is then
 * cleared.
 */
package app.ui2;

import android.app.Activity;
import android.provider.SearchRecentSuggestions;

import app.log.Log2;
import app.hb.TaskDispatcher;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.sdk.message.LogoutConsumerMessage;
import com.vallera.podifi.android.sdk.message.MessageListener;
import com.vallera.podifi.android.sdk.message.VerifyConsumerMessage;

/**
 * Handles the logout (kind 0) and consumer verification results for a {@link RegistrationFragment}.
 */
public final class ActivityMessageListener implements MessageListener
{
    public final int kind;
    public final RegistrationFragment owner;

    @Override
    public final void onMessage(Object object)
    {
    switch (kind) {
      case 0:
          {
              LogoutConsumerMessage logoutconsumermessage = (LogoutConsumerMessage) object;
              owner.hideLoading();
              // Only SUCCESS notifies the application and clears the activity's recent search
              // suggestions; any other result just leaves the loading indicator hidden.
              if (logoutconsumermessage.getType() == LogoutConsumerMessage.Type.SUCCESS) {
                  owner.getWhiteLabelApplication().handleLogoutSuccess();
                  WhiteLabelMainActivity whitelabelmainactivity = (WhiteLabelMainActivity) owner.hostActivity;
                  Log2.logger.debug("Clearing search history now!", new Object[0]);
                  new SearchRecentSuggestions(whitelabelmainactivity,
                          "com.vallera.podifi.android.client.whitelabel.lib.utils.SearchSuggestionsProvider", 1)
                          .clearHistory();
              }
              return;
          }

      default:
      {
          VerifyConsumerMessage verifyconsumermessage = (VerifyConsumerMessage) object;
          owner.hideLoading();

          Activity activity = (WhiteLabelMainActivity) owner.hostActivity;
          // With no host activity the result is not posted, but the verification below is still
          // cleared.
          if (activity != null)
              activity.runOnUiThread(new TaskDispatcher(23, owner, verifyconsumermessage));
          owner.verification = null;
          return;
      }
    }
    }

    public ActivityMessageListener(RegistrationFragment fragment, int kind)
    {
        this.kind = kind;
        owner = fragment;
    }
}
