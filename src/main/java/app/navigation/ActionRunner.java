/*
 * Calls MainNavigator.openPlayStore with its stored context when onDone fires; kind picks a switch
 * branch, but both branches make the same call, and owner is kept without being read here.
 */
package app.navigation;

import android.content.Context;

import com.vallera.podifi.android.client.whitelabel.lib.utils.ActionCallback;

/** Callback that passes its context to {@link MainNavigator#openPlayStore}. */
public final class ActionRunner implements ActionCallback {
    public final int kind;
    public final MainNavigator owner;
    public final Context context;

    @Override
    public final void onDone() {
        int kind = this.kind;
        Context context = this.context;
        switch (kind) {
            case 0:
                MainNavigator.openPlayStore(context);
                break;
            default:
                MainNavigator.openPlayStore(context);
        }
    }

    /**
     * kindMe becomes kind, which onDone switches on.
     */
    public ActionRunner(MainNavigator owner, Context context, int kindMe) {
        this.kind = kindMe;
        this.owner = owner;
        this.context = context;
    }
}
