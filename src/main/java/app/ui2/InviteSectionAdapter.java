/*
 * Lists invite rows in a RecyclerView, using each InviteEntry's row type code as the view type.
 * onCreateViewHolder maps that code back to an InviteRowType and inflates a header, count or
 * invite card layout by ordinal. onBindViewHolder fills the count text and each card's name,
 * pending status or add marker. A card's starting padding is saved as a view tag at creation and
 * restored on every bind, because a recycled card may carry the wider padding of an earlier bind.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ClickHandler;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.Invite;
import logging.Log2;
import logging.Logger;
import snack.SnackQueue;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

public final class InviteSectionAdapter extends RecyclerView.Adapter {

    /**
     * Weak, so the adapter does not keep the fragment alive; once it is cleared, binding leaves
     * holders untouched.
     */
    public final WeakReference fragmentRef;
    public final CopyOnWriteArrayList items;

    public InviteSectionAdapter(InviteFragment inviteFragment) {
        super();
        this.fragmentRef = new WeakReference(inviteFragment);
        this.items = new CopyOnWriteArrayList();
    }

    @Override
    public final int getItemCount() {
        Object[] objArr = new Object[1];
        objArr[0] = Integer.valueOf(this.items.size());
        Logger logger = Log2.logger;
        logger.debug("Returning item count: %s", objArr);
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Uses the row type's code, not its ordinal; onCreateViewHolder searches the enum for the
        // matching code.
        return ((InviteEntry) this.items.get(position)).type.code;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        InviteEntry inviteEntry = (InviteEntry) this.items.get(i);
        InviteRowType inviteRowType = inviteEntry.type;
        Logger logger = Log2.logger;
        StringBuilder sb = new StringBuilder("Binding view holder for position: ");
        sb.append(i);
        sb.append(" section: ");
        sb.append(inviteRowType);
        logger.debug(sb.toString(), new Object[0]);
        InviteFragment baseFragment = (InviteFragment) this.fragmentRef.get();
        if (baseFragment != null) {
            View itemView = viewHolder.itemView;
            int ordinal = inviteRowType.ordinal();
            // Header rows need no binding.
            if (ordinal == 0) {
                return;
            }
            if (ordinal != 1) {
                if (ordinal != 2) {
                    return;
                }
                Invite invite = inviteEntry.invite;
                ClickHandler clickHandler = new ClickHandler(1, this, invite);
                // From here the card is reset, with text cleared, listener removed and views
                // hidden (8 is View.GONE), since a recycled holder still shows its previous
                // invite.
                SnackQueue snackExecutor = WhiteLabelViewUtils.snackExecutor;
                ((TextView) itemView.findViewById(R.id.invite_name)).setText(null);
                ((TextView) itemView.findViewById(R.id.invite_status)).setText(null);
                itemView.setOnClickListener(null);
                itemView.findViewById(R.id.invite_add).setVisibility(8);
                itemView.findViewById(R.id.invite_status).setVisibility(8);
                // Set in onCreateViewHolder for cards; restoring it undoes the 20dp padding a
                // previous bind may have applied.
                int[] basePadding = (int[]) itemView.getTag(R.id.invite_add);
                itemView.setPadding(basePadding[0], basePadding[1], basePadding[2], basePadding[3]);
                boolean padded = false;
                // There are three outcomes. A named invite that is not accepted shows a pending
                // status with base padding. A named accepted one, compared case-insensitively,
                // shows only its name, padded. No invite or no name shows a "+" in invite_add,
                // padded.
                if (invite != null && invite.getName() != null) {
                    ((TextView) itemView.findViewById(R.id.invite_name)).setText(invite.getName());
                    // A null status is not "Accepted", so it shows as pending.
                    if (!"Accepted".equalsIgnoreCase(invite.getStatus())) {
                        itemView.findViewById(R.id.invite_status).setVisibility(0);
                        ((TextView) itemView.findViewById(R.id.invite_status)).setText(LibUtils.getStringResource(itemView.getContext(), R.string.EE_INVITE_STATUS_PENDING));
                    } else {
                        padded = true;
                    }
                } else {
                    itemView.findViewById(R.id.invite_add).setVisibility(0);
                    ((TextView) itemView.findViewById(R.id.invite_add)).setText("+");
                    padded = true;
                }
                // Every card gets the click handler, the empty add slot included.
                itemView.setOnClickListener(clickHandler);
                if (padded) {
                    // 20dp converted to pixels and truncated: at density 2.75, 2.75 × 20 = 55 px
                    // on every side.
                    int padding = (int) (itemView.getContext().getResources().getDisplayMetrics().density * ((float) 20));
                    itemView.setPadding(padding, padding, padding, padding);
                    return;
                }
                return;
            }
            // Count row: the localized format gets maximumInvitations from the app configuration,
            // with 0 passed as the fallback.
            TextView textView2 = (TextView) itemView.findViewById(R.id.invite_count);
            String text = String.format(baseFragment.getLocalizedString(R.string.EE_INVITES_COUNT),
                    Arrays.copyOf(new Object[]{Integer.valueOf(baseFragment.getWhiteLabelApplication().appConfiguration().configuration.getInt("maximumInvitations", 0))}, 1));
            textView2.setText(text);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        ViewHolder onCreateViewHolder;
        int length = InviteRowType.values().length;
        InviteRowType inviteRowType = null;
        // Linear search for the enum constant whose code equals the view type; an unmatched code
        // falls back to INVITE below.
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            InviteRowType candidate = InviteRowType.values()[i];
            if (candidate.code == type) {
                inviteRowType = candidate;
                break;
            }
            i++;
        }
        if (inviteRowType == null) {
            inviteRowType = InviteRowType.INVITE;
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Logger logger = Log2.logger;
        logger.debug("creating view holder for section " + inviteRowType);
        int ordinal = inviteRowType.ordinal();
        if (ordinal == 0) {
            View view = inflater.inflate(R.layout.fragment_invite_header, parent, false);
            onCreateViewHolder = new ListItemViewHolder(view);
        } else if (ordinal != 1) {
            if (ordinal == 2) {
                View view = inflater.inflate(R.layout.card_invite, parent, false);
                // Saves left, top, right and bottom padding as inflated, under the invite_add id,
                // for onBindViewHolder to restore.
                view.setTag(R.id.invite_add, new int[]{view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()});
                onCreateViewHolder = new ListItemViewHolder(view);
            } else {
                onCreateViewHolder = null;
            }
        } else {
            View view = inflater.inflate(R.layout.fragment_invite_count, parent, false);
            onCreateViewHolder = new ListItemViewHolder(view);
        }
        return onCreateViewHolder;
    }




}
