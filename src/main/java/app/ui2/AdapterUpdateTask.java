/*
 * Applies one change to a paging fragment's adapter when run. A nonzero action removes the first
 * item whose key matches the displayable. Action 0 replaces every matching item, or inserts the
 * displayable at the top if none match. Both paths edit the adapter's items list first and then
 * send the matching notification. Nothing happens when the fragment has no adapter.
 */
package app.ui2;

import java.util.ArrayList;

import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import logging.Log2;

public final class AdapterUpdateTask implements Runnable {

  /**
   * Zero selects update-or-insert; any other value selects removal.
   */
  public final int action;
  public final BasePagingListFragment listFragment;
  public final Displayable displayable;

  public AdapterUpdateTask(BasePagingListFragment fragment, Displayable displayable, int action) {
    this.action = action;
    this.listFragment = fragment;
    this.displayable = displayable;
  }

  @Override
  public final void run() {
    if(this.action != 0) {
      BasePagingAdapter adapter = this.listFragment.adapter;
      if(adapter != null) {
        ArrayList items = adapter.items;
        int size = items.size();
        int position = 0;
        // This is a linear search by key: position ends at the first match, or at -1 once the scan
        // passes the end. Example: with three items and a match at index 1, the loop stops at 1.
        // With no match, position reaches 3 and becomes -1.
        while(true) {
          if(position >= size) {
            position = -1;
            break;
          }
          if(((Displayable)items.get(position)).hasSameKey(this.displayable)) {
            break;
          }
          ++position;
        }
        if(position > -1) {
          Object[] positionArgs = {position};
          Log2.logger.debug("Removing item at pos:%s", positionArgs);
          // The backing list is changed before the adapter is told, so both agree on the new size.
          items.remove(position);
          adapter.notifyItemRemoved(position);
          return;
        }
        // When no item matches, the error is logged and the list is left untouched.
        String message = "Could not remove displayable: " + this.displayable + "as not found in adapter list!";
        Object[] noArgs = new Object[0];
        Log2.logger.error(message, noArgs);
      }
      return;
    }
    BasePagingAdapter adapter = this.listFragment.adapter;
    if(adapter != null) {
      Object[] displayableArgs = {this.displayable};
      Log2.logger.debug("update with displayable:%s", displayableArgs);
      ArrayList items = adapter.items;
      // A copy is built so that every matching item is replaced. If several match, updatedPosition
      // ends on the last one, and only that position is passed to notifyItemChanged.
      ArrayList updatedItems = new ArrayList();
      int size = items.size();
      int updatedPosition = -1;
      for(int index = 0; index < size; ++index) {
        Displayable current = (Displayable)items.get(index);
        if(current.hasSameKey(this.displayable)) {
          updatedPosition = index;
          updatedItems.add(this.displayable);
        }
        else {
          updatedItems.add(current);
        }
      }
      // Clearing and refilling keeps the same list object that the adapter holds, rather than
      // handing it the copy.
      if(updatedPosition > -1) {
        Object[] positionArgs = {updatedPosition};
        Log2.logger.info("Update item at pos:%s", positionArgs);
        items.clear();
        items.addAll(updatedItems);
        adapter.notifyItemChanged(updatedPosition, null);
      }
      else {
        Object[] positionArgs = {updatedPosition};
        Log2.logger.info("Update (inserting new) item at pos:%s", positionArgs);
        // Index 0 puts the new item at the top, and a full data-set notification is sent instead
        // of a single-position insert.
        items.add(0, this.displayable);
        adapter.notifyDataSetChanged();
      }
      // Only the update and insert paths reach this point, because removal returns earlier. The
      // empty state is refreshed through the fragment held by the adapter's reference, and only
      // while items remain.
      if(!items.isEmpty()) {
        BasePagingListFragment pagingListFragment = (BasePagingListFragment)adapter.fragmentRef.get();
        if(pagingListFragment != null) {
          pagingListFragment.updateEmptyState();
        }
      }
    }
  }
}
