/*
 * Confirmation listener that deletes an invite. On confirm it shows the parent's progress
 * indicator and asks the SDK to delete the invite, with a SearchMessageHandler reporting back to
 * the parent. Cancelling does nothing.
 */
package app.ui2;

import app.dispatch.SearchMessageHandler;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ConfirmListener;
import com.vallera.podifi.android.sdk.model.Invite;

public final class InviteDeleteAction implements ConfirmListener {

    public final InviteFragment parent;
    public final Invite invite;

    public InviteDeleteAction(final InviteFragment parent,
                              final Invite invite) {
        this.parent = parent;
        this.invite = invite;
    }

    @Override
    public void onConfirm() {
        parent.showProgress();
        parent.getWhiteLabelApplication()
                .sdk
                .deleteInvite(new SearchMessageHandler(3, parent, invite), invite);
    }

    @Override
    public void onCancel() {
        return;
    }
}
