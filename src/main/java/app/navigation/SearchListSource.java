/*
 * Contract for a paged search list: find a position by key, read or copy items, and set or clear a
 * pager callback.
 */
package app.navigation;

import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;

import java.util.ArrayList;

import app.ui2.PagerSelectionRestorer;

public interface SearchListSource {
    int indexOfKey(String key, String nullableTag);

    Displayable getItem(int position);

    ArrayList getItems();

    void clear();

    void setCallback(PagerSelectionRestorer callback);
}
