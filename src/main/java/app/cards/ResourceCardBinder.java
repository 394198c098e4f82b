package app.cards;

import androidx.recyclerview.widget.RecyclerView;

import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ResourceCardViewHolder;

import app.ui2.BaseDetailFragment;
import binders.CardBinder;

/**
 * Fills the description card of a detail screen (through CardBinder.bindResourceCard) and keeps
 * the holder it filled.
 */
public final class ResourceCardBinder {

    public final RecyclerView.ViewHolder holder;

    public ResourceCardBinder(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    public static ResourceCardBinder bind(ResourceCardViewHolder holder, Displayable displayable, BaseDetailFragment fragment) {
        return new ResourceCardBinder(CardBinder.bindResourceCard(holder, displayable, fragment).viewHolder);
    }
}
