package app.navigation;

import android.content.Context;

import com.vallera.podifi.android.client.whitelabel.lib.utils.ActionCallback;

/**
 * The button of the app update alerts: kind 0 for the optional update, kind 1 for the required
 * one. Both send the user to the store page of this app.
 */
public final class UpdatePromptAction implements ActionCallback {
    public final MainNavigator navigator;
    public final Context context;
    public final int kind;

    public UpdatePromptAction(MainNavigator navigator, Context context, int kind) {
        this.navigator = navigator;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onDone() {
        MainNavigator.openPlayStore(context);
    }
}
