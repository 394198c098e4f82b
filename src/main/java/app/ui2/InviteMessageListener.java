/*
 * Receives SDK results for the invite screen and acts on the type given at construction, hiding
 * the fragment's loading state in both cases. Type 0 treats the message as a search result. It
 * builds a header row, a count row and one row per invite, lets the fragment add its button row,
 * then swaps the adapter's items and posts an ActionRunnable2 on the main thread. Any other type
 * treats it as an invite creation result: on success it formats a share text with the invite token
 * and shares it, and otherwise it shows a failure toast.
 */
package app.ui2;

import android.content.Context;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ContentType;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ParcelableModelBundle;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.message.CreateInviteMessage;
import com.vallera.podifi.android.sdk.message.MessageListener;
import com.vallera.podifi.android.sdk.message.SearchResultMessage;
import com.vallera.podifi.android.sdk.model.Invite;

import app.helpers.AppHelper;
import app.logging.Log2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Message listener for Invite fragment. Receives events from the SDK.
 */
public final class InviteMessageListener implements MessageListener {

	public final InviteFragment fragment;

	public final int type;

	public InviteMessageListener(InviteFragment fragment, int i) {
		this.type = i;
		this.fragment = fragment;
	}

	@Override
	public final void onMessage(Object message) {
		// The cast expects a SearchResultMessage for type 0 and a CreateInviteMessage for any
		// other type; another message class throws.
		if (this.type == 0) {
			SearchResultMessage msg = (SearchResultMessage) message;
			fragment.hideLoading();

			List<Invite> invites = null;
			// With a null result only the header and count rows are built. With three invites the
			// list has 5 rows before addInviteButton runs.
			if (msg.getResult() != null) {
				invites = msg.getResult().getInvites();
			}
			ArrayList<InviteEntry> sections = new ArrayList<>();

			final InviteEntry inviteEntry = new InviteEntry(InviteRowType.HEADER, null);
			sections.add(inviteEntry);
			final InviteEntry inviteCount = new InviteEntry(InviteRowType.INVITE_COUNT, null);
			sections.add(inviteCount);

			if (invites != null) {
				for (Invite invite : invites) {
					final InviteEntry section = new InviteEntry(InviteRowType.INVITE, invite);
					sections.add(section);
				}
			}

			// The fragment can append to the list here, before it is handed to the main thread.
			fragment.addInviteButton(sections);

			if (fragment.adapter != null) {
				InviteSectionAdapter inviteSectionAdapter = fragment.adapter;
				// The items are replaced in place on the main thread, where the list reads them,
				// and the adapter is notified there afterwards.
				CopyOnWriteArrayList inviteSectionAdapterItems = inviteSectionAdapter.items;
				WhiteLabelViewUtils.runOnMainThread(() -> {
					inviteSectionAdapterItems.clear();
					inviteSectionAdapterItems.addAll(sections);
					Log2.logger.debug("Local sections updated");
				});
				WhiteLabelViewUtils.runOnMainThread(new ActionRunnable2(inviteSectionAdapter, 0));
			}

		} else {
			CreateInviteMessage msg = (CreateInviteMessage) message;
			fragment.hideLoading();

			// A null message and any non-success type both end in the failure toast.
			if (msg != null && msg.getType() == CreateInviteMessage.Type.SUCCESS) {
				AppHelper appHelper = new AppHelper(13);
				String msgLocalString = fragment.getLocalizedString(R.string.EE_INVITE_SHARE_TEXT);
				Object[] msgLocalStringArray = new Object[]{msg.getInvite().getInviteToken()};
				// The localized text gets exactly one argument, the invite token, so its format
				// string should hold one placeholder.
				String format = String.format(msgLocalString, Arrays.copyOf(msgLocalStringArray, 1));

				Context fragmentContext = fragment.getContext();
				ParcelableModelBundle parcelableModelBundle = new ParcelableModelBundle(format, ContentType.STRING);

				appHelper.shareWithPermission(parcelableModelBundle, fragmentContext);
			} else {
				WhiteLabelViewUtils.showResourceToast(fragment.getContext(), R.string.EE_INVITE_CREATE_FAILED);
			}
		}
	}
}
