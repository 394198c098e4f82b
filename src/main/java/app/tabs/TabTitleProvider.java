package app.tabs;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Tabs of a page indicator: one tab per page, shown by the tab's indicator alone, with no title.
 */
public final class TabTitleProvider implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;

    public TabTitleProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(null);
    }
}
