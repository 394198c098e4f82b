/*
 * Callback contract that receives a changed item's DisplayAttributes.
 */
package app.ui2;

import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;

public interface ItemChangeListener {
    void onItemChanged(DisplayAttributes displayAttributes);
}
