package g;

import android.view.View;

import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;

import app.ui2.BasePagingAdapter;
import app.ui2.BasePagingListFragment;

/**
 * The reward button of a reward offer's card in a list: the offer's detail opens from the card,
 * as a tap on the card itself does.
 */
public final class m0_2 implements View.OnClickListener {
    public final BasePagingAdapter adapter;
    public final BasePagingListFragment fragment;
    public final Displayable displayable;
    public final View cardView;

    public m0_2(BasePagingAdapter adapter, BasePagingListFragment fragment, Displayable displayable, View cardView) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.displayable = displayable;
        this.cardView = cardView;
    }

    @Override
    public void onClick(View view) {
        if (fragment.isAdded()) {
            fragment.onItemClick(displayable, cardView != null ? cardView : view);
        }
    }
}
