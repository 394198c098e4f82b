package app.navigation;

import com.vallera.podifi.android.sdk.message.MessageListener;
import com.vallera.podifi.android.sdk.message.VerifyConsumerMessage;

import app.hb.TaskDispatcher;

/** Handles consumer verify messages: hides the loading state and continues on the UI thread. */
public final class VerifyConsumerListener implements MessageListener {
    public final MainNavigator owner;

    public VerifyConsumerListener(MainNavigator owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onMessage(Object result) {
        final VerifyConsumerMessage message = (VerifyConsumerMessage) result;
        MainNavigator navigator = this.owner;
        // Loading is hidden before posting. The task is posted only while mainActivity is
        // attached.
        navigator.hideLoading();
        if (navigator.mainActivity == null) {
            return;
        }

        TaskDispatcher task = new TaskDispatcher(27, this, message);
        navigator.mainActivity.runOnUiThread(task);
    }

}
