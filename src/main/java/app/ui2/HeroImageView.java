/*
 * Contract for a hero image view: a data source, an item listener and a click fallback.
 */
package app.ui2;

import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;

public interface HeroImageView {

    void setDataSource(final Displayable displayable);

    void setItemListener(LoyaltyRewardClaim claim);

    void onHeroImageClickedFallback();
}
