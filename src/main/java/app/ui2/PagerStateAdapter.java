package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.client.whitelabel.lib.utils.HeroImageUtils;
import com.vallera.podifi.android.sdk.model.HeroImageScreen;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;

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

    /** Pages show the items now in the list. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    /**
     * The detail screen of the item at the position: an offer's, a points scheme's or another
     * scheme's, with the pager's display attributes and the menu image of its screen. The item the
     * pager was opened on gets the transition name of the shared image.
     */
    @Override
    public final Fragment createFragment(int position) {
        final DetailPagerFragment pager = (DetailPagerFragment) this.fragmentRef.get();
        final Displayable displayable = (Displayable) this.items.get(position);
        final WhiteLabelApplication app = pager != null ? pager.getWhiteLabelApplication() : null;
        final DisplayAttributes attributes = pager != null && pager.appConfig != null ? pager.appConfig
                : DisplayAttributes.createEmpty();
        String transitionName = null;
        if (pager != null && displayable.getKey() != null && pager.getArguments() != null
                && displayable.getKey().equals(pager.getArguments().getString(DetailPagerFragment.ARG_KEY))) {
            transitionName = pager.transitionName;
        }
        if (displayable.isOffer()) {
            return OfferDetailFragment.newInstance(displayable, transitionName, attributes,
                    menuImageKey(HeroImageScreen.OFFER, displayable, app));
        }
        if (displayable.isLoyaltyScheme()) {
            if (((LoyaltyScheme) displayable.item).getType() == LoyaltyScheme.Type.POINT) {
                return LoyaltyDetailFragment.newInstance(displayable, transitionName, attributes,
                        menuImageKey(HeroImageScreen.POINT, displayable, app));
            }
            return LoyaltyDetailFragment2.newInstance(displayable, transitionName, attributes,
                    menuImageKey(HeroImageScreen.LOYALTY, displayable, app));
        }
        // Only offers and schemes are paged; anything else gets an empty page.
        return new Fragment();
    }

    /** Pages are told apart by their item's key, so a page moves with its item on refresh. */
    @Override
    public final long getItemId(int position) {
        final String key = ((Displayable) this.items.get(position)).getKey();
        return key != null ? key.hashCode() : position;
    }

    @Override
    public final boolean containsItem(long itemId) {
        for (int i = 0; i < this.items.size(); i++) {
            if (getItemId(i) == itemId) {
                return true;
            }
        }
        return false;
    }

    private static String menuImageKey(HeroImageScreen screen, Displayable displayable, WhiteLabelApplication app) {
        final String key = app != null ? HeroImageUtils.getHeroImageKeyForResource(screen, displayable.getKey(), app) : null;
        return key != null ? key : "";
    }
}
