package androidx.viewpager2.adapter;

import androidx.viewpager2.widget.ViewPager2;

import com.vallera.podifi.android.client.whitelabel.lib.utils.ViewPagerStateSaver;

/**
 * Page callback of the app; kind selects what a page change does.
 * <ul>
 * <li>3: the welcome pager. The page shown is stored by its ViewPagerStateSaver.</li>
 * </ul>
 * Kind 2 (DetailPagerFragment's pager) is not written here.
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
            default:
                break;
        }
    }
}
