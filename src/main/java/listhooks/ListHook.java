package listhooks;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.BasePagingListFragment;

/**
 * Scrolling of a card list (kind 3): once the user starts dragging the list, the keyboard (left
 * open by a search) is put away.
 */
public final class ListHook extends RecyclerView.OnScrollListener {
    public final BasePagingListFragment fragment;
    public final int kind;

    public ListHook(BasePagingListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && fragment.isAdded()) {
            fragment.hideKeyboard();
        }
    }
}
