package app.ui2;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The page count is the size of items. PagerSelectionRestorer refills this list and then notifies
 * the adapter.
 */
public final class PagerStateAdapter extends FragmentStateAdapter {

    public final ArrayList items;

    /**
     * Held weakly so the adapter does not keep the fragment alive.
     */
    public final WeakReference fragmentRef;

    public PagerStateAdapter(DetailPagerFragment detailPagerFragment) {
        super(detailPagerFragment);
        this.items = new ArrayList();
        this.fragmentRef = new WeakReference(detailPagerFragment);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
