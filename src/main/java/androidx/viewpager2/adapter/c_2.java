package androidx.viewpager2.adapter;

import androidx.viewpager2.widget.ViewPager2;

import com.vallera.podifi.android.client.whitelabel.lib.utils.ViewPagerStateSaver;

/**
 * Page callback of the app; kind selects what a page change does.
 * <ul>
 * <li>3: the welcome pager. The page shown is stored by its ViewPagerStateSaver.</li>
 * <li>2: the detail pager. The page's item is read from the pager's list (which asks for the
 * next page of results when the end is near), and its key is kept as the last detail shown, so
 * the list behind scrolls to it on return.</li>
 * </ul>
 */
public final class c_2 extends ViewPager2.OnPageChangeCallback {
    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onPageSelected(int position) {
        switch (kind) {
            case 3:
                ((ViewPagerStateSaver) target).saveSelectedPage(position);
                break;
            case 2: {
                final app.ui2.DetailPagerFragment fragment = (app.ui2.DetailPagerFragment) target;
                if (fragment.swipeModel == null || fragment.getWhiteLabelApplication() == null) {
                    break;
                }
                final com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable item =
                        fragment.swipeModel.getItem(position);
                if (item != null) {
                    fragment.getWhiteLabelApplication().appPreferences.setLastDetailKey(item.getKey());
                }
                break;
            }
            default:
                break;
        }
    }
}
