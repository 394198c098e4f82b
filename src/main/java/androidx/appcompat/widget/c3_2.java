package androidx.appcompat.widget;

import android.view.View;

import app.ui2.SiteLocatorFragment;

/**
 * Focus listener of the app; {@code kind} selects what a focus change does.
 * <ul>
 * <li>1: site locator search box. Gaining focus opens the search results panel when it is not
 * open.</li>
 * </ul>
 */
public final class c3_2 implements View.OnFocusChangeListener {

    public final int kind;
    public final Object target;

    public c3_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 1: {
                SiteLocatorFragment fragment = (SiteLocatorFragment) target;
                // searchPanelShown is set while the panel is open.
                if (hasFocus && !fragment.searchPanelShown) {
                    fragment.showSearchPanel();
                }
                return;
            }
            default:
                return;
        }
    }
}
