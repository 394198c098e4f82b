/*
 * Runs one push-notification step against the main activity, chosen by the kind fixed at
 * construction. Kind 0 hands the holder to the activity's own handler. Any other kind records the
 * open when no dialog is required, then routes the holder through the activity's deep-link router.
 */
package app.push2;

import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

public final class PushDisplayTask implements Runnable {
    public final int kind;
    public final WhiteLabelMainActivity activity;
    public final PushHolder holder;

    @Override
    public final void run() {
        int kind = this.kind;
        PushHolder holder = this.holder;
        WhiteLabelMainActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.handlePushHolder(holder);
                return;
            default:
                String extra = WhiteLabelMainActivity.PUSH_HOLDER_EXTRA;
                activity.getClass();
                // A holder that requires a dialog is routed without being tracked as opened here.
                if (!holder.requireDialog) {
                    activity.trackPushOpened(holder);
                }
                activity.deepLinkRouter.forwardRequest(holder);
                return;
        }
    }

    public PushDisplayTask(WhiteLabelMainActivity activity, PushHolder holder, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.holder = holder;
    }

}
