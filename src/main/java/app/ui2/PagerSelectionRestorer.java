/*
 * Refreshes a DetailPagerFragment's pager with the swipe model's current items, then moves it back
 * to the item whose key was last saved in app preferences. The fragment being updated is held
 * weakly. host is held strongly and supplies only the transaction ID used in the key lookup. All
 * work sits in one try block, so any exception is logged rather than thrown.
 */
package app.ui2;

import com.vallera.podifi.android.client.whitelabel.lib.utils.AppPreferences;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import logging.Log2;

public final class PagerSelectionRestorer {

    public final WeakReference hostRef;

    public final DetailPagerFragment host;

    public PagerSelectionRestorer(DetailPagerFragment host, DetailPagerFragment dest) {
        this.host = host;
        this.hostRef = new WeakReference(dest);
    }

    public final void restoreSelection() {
        try {
            DetailPagerFragment fragment = (DetailPagerFragment) this.hostRef.get();

            // Skipped when the fragment was collected or is not attached.
            if (fragment != null && fragment.isAdded()) {
                List<Displayable> displayables = fragment.swipeModel.getItems();

                Iterator<Displayable> iterator = displayables.iterator();

                while(iterator.hasNext()) {
                    Object[] objArr = {iterator.next().getName()};

                    Log2.logger.debug("Displayable for update: %s", objArr);
                }

                PagerStateAdapter stateAdapter = fragment.adapter;

                ArrayList<Displayable> items = stateAdapter.items;

                // Replaces the adapter's list contents in place, then notifies it so pages are
                // rebuilt from the new items.
                items.clear();
                items.addAll(displayables);

                stateAdapter.notifyDataSetChanged();

                String lastDetailKey = fragment.getWhiteLabelApplication().appPreferences.preferences.getString(AppPreferences.lastDetailKey, null);

                // With no saved key the pager keeps its current page.
                if (lastDetailKey != null && fragment.swipeModel != null) {
                    Object[] objArr = {lastDetailKey};

                    Log2.logger.debug("Setting selection back to :%s", objArr);

                    int indexForKey = fragment.swipeModel.indexOfKey(lastDetailKey, this.host.transactionId);

                    Object[] objArr2 = {indexForKey};

                    Log2.logger.debug("Position for key:%s", objArr2);

                    // A negative index means no item matched; setCurrentItem with false jumps
                    // without animation.
                    if (indexForKey > -1) {
                        fragment.pager.setCurrentItem(indexForKey, false);
                        return;
                    }

                    Object[] objArr3 = new Object[0];

                    Log2.logger.warn("No position was found, not setting new value for view pager item", objArr3);
                    return;
                }
            } else {
                Object[] objArr = new Object[0];

                Log2.logger.warn("not handling update as fragment reference is null!", objArr);
            }
        } catch (Exception e) {
            Object[] objArr = {e};

            Log2.logger.error("Exception when handling swiping model update: %s", objArr);
        }
    }



}
