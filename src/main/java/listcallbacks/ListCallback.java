package listcallbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.BasePagingListFragment;

/**
 * Rows of a card list coming and going (kind 1): as soon as a row is attached the list is shown
 * and the empty text hidden.
 */
public final class ListCallback implements RecyclerView.OnChildAttachStateChangeListener {
    public final BasePagingListFragment fragment;
    public final int kind;

    public ListCallback(BasePagingListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        fragment.updateEmptyState();
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }
}
