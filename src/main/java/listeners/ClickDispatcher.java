package listeners;

import android.app.AlertDialog;
import android.view.View;

import com.vallera.podifi.android.client.whitelabel.lib.utils.ActionCallback;

import app.push.ui.BigPictureNotificationView;

/**
 * Click listener chosen by kind. Kind 13: a tap on the site's image in its detail card opens the
 * site, as the card's primary button does. Kind 14: a tap on a big-picture push closes its dialog and then
 * tells the push's callback, which goes on to what the push names.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final Object owner;

    public final int kind;

    public ClickDispatcher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 13:
                new app.ui2.SiteActionClickListener(((app.ui2.SectionAdapter) owner).fragment, 0).onClick(view);
                return;
            case 14: {
                BigPictureNotificationView notificationView = (BigPictureNotificationView) owner;
                AlertDialog dialog = notificationView.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                ActionCallback listener = notificationView.listener;
                if (listener != null) {
                    listener.onDone();
                }
                return;
            }
            default:
                throw new IllegalStateException("No click action of kind " + kind);
        }
    }
}
