package binders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.client.whitelabel.lib.utils.HeaderViewHolder;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.OptInButtonBinder;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ResourceCardViewHolder;
import com.vallera.podifi.android.client.whitelabel.lib.utils.SiteViewHolder;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.Offer;
import com.vallera.podifi.android.sdk.model.Site;

import app.ui2.BaseDetailFragment;

import java.util.Date;

/**
 * Fills the cards of a detail screen: the description card of an offer or scheme, a nearby site
 * card and the header image. The binder keeps the holder it filled, so that the terms (support
 * text) can be shown or hidden afterwards.
 */
public final class CardBinder {
    public final RecyclerView.ViewHolder viewHolder;

    public CardBinder(RecyclerView.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    /**
     * Title, description and the time left (end date of an offer, end or expiry date of a
     * scheme). The terms start hidden.
     */
    public static CardBinder bindResourceCard(ResourceCardViewHolder holder, Displayable displayable,
                                              BaseDetailFragment fragment) {
        final CardBinder binder = new CardBinder(holder);
        final Object item = displayable != null ? displayable.item : null;
        String description = null;
        Date end = null;
        if (item instanceof Offer) {
            description = ((Offer) item).getDescription();
            end = ((Offer) item).getEnd();
        } else if (item instanceof LoyaltyScheme) {
            final LoyaltyScheme scheme = (LoyaltyScheme) item;
            description = scheme.getDescription();
            end = scheme.getEnd() != null ? scheme.getEnd() : scheme.getExpiryDate();
        } else if (item instanceof Site) {
            description = ((Site) item).getDescription();
        }
        final WhiteLabelApplication application = fragment.getWhiteLabelApplication();
        final String validity = end != null && application != null ? OptInButtonBinder.formatValidity(application, end) : null;
        WhiteLabelViewUtils.setTextOrHide(holder.title, displayable != null ? displayable.getName() : null, true);
        WhiteLabelViewUtils.setTextOrHide(holder.subtitle, null, true);
        WhiteLabelViewUtils.setTextOrHide(holder.contentText, description, true);
        WhiteLabelViewUtils.setTextOrHide(holder.validity, validity, true);
        holder.validityTitle.setVisibility(validity != null ? View.VISIBLE : View.GONE);
        binder.hideSupportText();
        return binder;
    }

    /**
     * Name, address and distance of a site, and its image. Null when there is no site to show.
     */
    public static CardBinder bindSiteCard(SiteViewHolder holder, Displayable displayable, BaseDetailFragment fragment) {
        if (displayable == null || !(displayable.item instanceof Site)) {
            return null;
        }
        final Site site = (Site) displayable.item;
        final WhiteLabelApplication application = fragment.getWhiteLabelApplication();
        String address = null;
        if (site.getAddress() != null) {
            address = LibUtils.buildSiteFields(null, site, java.util.Arrays.asList(
                    "site.address.addressline1", "site.address.city", "site.address.postcode"));
        }
        String distance = null;
        if (application != null && site.getLocation() != null) {
            final String value = LibUtils.formatDistanceTo(application, site.getLocation());
            distance = value != null ? value + " " + LibUtils.getDistanceUnit(application) : null;
        }
        WhiteLabelViewUtils.setTextOrHide(holder.titleText, site.getName(), true);
        WhiteLabelViewUtils.setTextOrHide(holder.addressText, address, true);
        WhiteLabelViewUtils.setTextOrHide(holder.distanceText, distance, true);
        final String imageUrl = site.getImageUrl();
        if (imageUrl != null && !imageUrl.isEmpty() && application != null) {
            holder.image.setVisibility(View.VISIBLE);
            LibUtils.loadImage(fragment, LibUtils.buildUserAgent(application.getUserAgentString(),
                    LibUtils.withHalfWidth(imageUrl)), holder.image);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        return new CardBinder(holder);
    }

    /**
     * Loads the header image of a detail screen, with the user agent given. Null (and nothing
     * loaded) without an image URL.
     */
    public static CardBinder bindDetailImage(HeaderViewHolder holder, String imageUrl, BaseDetailFragment fragment,
                                             String userAgent) {
        holder.valueLabel.setText(null);
        if (imageUrl == null || imageUrl.isEmpty()) {
            return null;
        }
        LibUtils.loadImage(fragment, LibUtils.buildUserAgent(userAgent, LibUtils.withFullWidth(imageUrl)), holder.imageView);
        return new CardBinder(holder);
    }

    /** Shows the terms under the description, with the "more" button. */
    public final void showSupportText(String text) {
        final ResourceCardViewHolder holder = (ResourceCardViewHolder) viewHolder;
        holder.supportTitle.setVisibility(View.VISIBLE);
        holder.supportText.setVisibility(View.VISIBLE);
        holder.supportText.setText(text);
        holder.moreButton.setVisibility(View.VISIBLE);
    }

    /** Hides the terms and the "more" button. */
    public final void hideSupportText() {
        final ResourceCardViewHolder holder = (ResourceCardViewHolder) viewHolder;
        final TextView supportText = holder.supportText;
        supportText.setText(null);
        supportText.setVisibility(View.GONE);
        holder.supportTitle.setVisibility(View.GONE);
        holder.moreButton.setVisibility(View.GONE);
    }
}
