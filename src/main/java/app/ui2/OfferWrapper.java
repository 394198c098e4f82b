/*
 * Presents three different offer sources through the single Offer interface, so screens can read
 * any of them the same way. The constructor fixes a kind tag, and every getter switches on it:
 * kind 1 reads a delivery resource, kind 2 reads a plain offer resource, and kind 0 forwards to an
 * existing Offer. A delivery resource nests its offer, so most kind 1 getters go through
 * getOffer(). Balance, creation date, rating, passbook URL, status, transaction id and the
 * verification flag come from the delivery itself. Location, locations and tags are passed through
 * OfferConverter on every call, and blackouts for kinds 1 and 2 are copied once at construction.
 */
package app.ui2;

import android.location.Location;

import com.vallera.podifi.android.lib.resource.incentifi.OfferDeliveryResource;
import com.vallera.podifi.android.lib.resource.incentifi.OfferResource;
import com.vallera.podifi.android.sdk.model.Offer;
import com.vallera.podifi.android.sdk.model.OfferAvailabilities;
import com.vallera.podifi.android.sdk.model.OfferStatus;
import com.vallera.podifi.android.sdk.model.Rating;
import com.vallera.podifi.android.sdk.model.Site;
import com.vallera.podifi.android.sdk.model.TermsAndConditions;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.converters.OfferConverter;

public final class OfferWrapper implements Offer {
    /**
     * Set only by the constructors: 1 for a delivery resource, 2 for an offer resource, 0 for a
     * wrapped Offer; each getter casts delegate according to this value.
     */
    public final int kind;
    /**
     * Source object whose runtime type matches kind; getters cast it without checking, so kind and
     * delegate must always be set together.
     */
    public final Object delegate;
    /**
     * For kinds 1 and 2 this is a new HashMap filled from the source's blackouts; for kind 0 it
     * holds the fragment argument, and getBlackouts reads the delegate instead.
     */
    public final Object blackouts;

    /**
     * Copies the nested offer's blackouts into the wrapper's own map, so later changes to the
     * resource's map are not seen through getBlackouts.
     */
    public OfferWrapper(OfferDeliveryResource offer) {
        this.kind = 1;
        delegate = offer;
        blackouts = new HashMap<>();

        // With a null source map the copy is skipped and the map stays empty, so getBlackouts
        // returns an empty map rather than null for this kind.
        if (offer.getOffer().getBlackouts() != null)
            ((Map) blackouts).putAll(offer.getOffer().getBlackouts());
    }

    /**
     * Same as the delivery constructor but reads blackouts straight from the offer resource; a
     * null map again leaves an empty HashMap.
     */
    public OfferWrapper(OfferResource offer) {
        this.kind = 2;
        delegate = offer;
        blackouts = new HashMap<>();

        if (offer.getBlackouts() != null)
            ((HashMap) blackouts).putAll(offer.getBlackouts());
    }

    /**
     * Kind 0 keeps no copies: every getter forwards to this Offer.
     */
    public OfferWrapper(OfferDetailFragment activity, Offer delegate) {
        this.kind = 0;
        this.blackouts = activity;
        this.delegate = delegate;
    }

    @Override
    public boolean getAdvert() {
        return switch (kind) {
            case 1 -> ((OfferDeliveryResource) delegate).getOffer().getAdvert();
            case 2 -> ((OfferResource) delegate).getAdvert();
            default -> ((Offer) delegate).getAdvert();
        };
    }

    @Override
    public Double getAmount() {
        return switch (kind) {
            case 1 -> ((OfferDeliveryResource) delegate).getOffer().getAmount();
            case 2 -> ((OfferResource) delegate).getAmount();
            default -> ((Offer) delegate).getAmount();
        };
    }

    @Override
    public OfferAvailabilities getAvailability() {
        return switch (kind) {
            case 1 -> ((OfferDeliveryResource) delegate).getOffer().getAvailability();
            case 2 -> ((OfferResource) delegate).getAvailability();
            default -> ((Offer) delegate).getAvailability();
        };
    }

    /**
     * Balance belongs to the delivery, not the nested offer, so kind 1 reads it from the outer
     * resource.
     */
    @Override
    public Double getBalance() {
        return switch (kind) {
            case 1 -> ((OfferDeliveryResource) delegate).getBalance();
            case 2 -> ((OfferResource) delegate).getBalance();
            default -> ((Offer) delegate).getBalance();
        };
    }

    /**
     * Kinds 1 and 2 return the map built in the constructor, the same instance on every call.
     */
    @Override
    public Map getBlackouts() {
        return switch (kind) {
            case 1 -> (Map) blackouts;
            case 2 -> (Map) blackouts;
            default -> ((Offer) delegate).getBlackouts();
        };
    }

    @Override
    public String getCode() {
        return switch (kind) {
            case 1 -> ((OfferDeliveryResource) delegate).getOffer().getCode();
            case 2 -> ((OfferResource) delegate).getCode();
            default -> ((Offer) delegate).getCode();
        };
    }

    /**
     * A plain offer resource carries no creation date here, so kind 2 always returns null.
     */
    @Override
    public Date getCreatedOn() {
        return switch (kind) {
            case 1 -> ((OfferDeliveryResource) delegate).getCreatedOn();
            case 2 -> null;
            default -> ((Offer) delegate).getCreatedOn();
        };
    }

    @Override
    public String getCurrencyCode() {
        return switch (kind) {
            case 1 -> ((OfferDeliveryResource) delegate).getOffer().getCurrencyCode();
            case 2 -> ((OfferResource) delegate).getCurrencyCode();
            default -> ((Offer) delegate).getCurrencyCode();
        };
    }

    @Override
    public String getDescription() {
        return switch (kind) {
            case 1 -> ((OfferDeliveryResource) delegate).getOffer().getDescription();
            case 2 -> ((OfferResource) delegate).getDescription();
            default -> ((Offer) delegate).getDescription();
        };
    }

    @Override
    public Date getEnd() {
        return switch (kind) {
            case 1 -> ((OfferDeliveryResource) delegate).getOffer().getEnd();
            case 2 -> ((OfferResource) delegate).getEnd();
            default -> ((Offer) delegate).getEnd();
        };
    }

    /**
     * Both resource kinds expose the image as getImageUrl, which is mapped onto the interface's
     * getImageUri.
     */
    @Override
    public String getImageUri() {
        return switch (kind) {
            case 1 -> ((OfferDeliveryResource) delegate).getOffer().getImageUrl();
            case 2 -> ((OfferResource) delegate).getImageUrl();
            default -> ((Offer) delegate).getImageUri();
        };
    }


    /**
     * Resource locations are converted by OfferConverter each time this is called; kind 0 returns
     * the wrapped Offer's Location directly.
     */
    @Override
    public Location getLocation() {
        return switch (kind) {
            case 1 -> OfferConverter.toLocation(((OfferDeliveryResource) delegate).getOffer().getLocation());
            case 2 -> OfferConverter.toLocation(((OfferResource) delegate).getLocation());
            default -> ((Offer) delegate).getLocation();
        };
    }

    @Override
    public List getLocations() {
        return switch (kind) {
            case 1 -> OfferConverter.toLocations(((OfferDeliveryResource) delegate).getOffer().getLocations());
            case 2 -> OfferConverter.toLocations(((OfferResource) delegate).getLocations());
            default -> ((Offer) delegate).getLocations();
        };
    }

    @Override
    public String getName() {
        return switch (kind) {
            case 1 -> ((OfferDeliveryResource) delegate).getOffer().getName();
            case 2 -> ((OfferResource) delegate).getName();
            default -> ((Offer) delegate).getName();
        };
    }

    @Override
    public String getOfferKey() {
        return switch (kind) {
            case 1 -> ((OfferDeliveryResource) delegate).getOffer().getOfferKey();
            case 2 -> ((OfferResource) delegate).getOfferKey();
            default -> ((Offer) delegate).getOfferKey();
        };
    }

    /**
     * Rating, passbook URL and status come from the delivery record; kind 2 has no delivery, so
     * each of these returns null for it.
     */
    @Override
    public Rating getOfferRating() {
        return switch (kind) {
            case 1 -> ((OfferDeliveryResource) delegate).getOfferRating();
            case 2 -> null;
            default -> ((Offer) delegate).getOfferRating();
        };
    }

    @Override
    public String getPassbookUrl() {
        return switch (kind) {
            case 1 -> ((OfferDeliveryResource) delegate).getPassbookUrl();
            case 2 -> null;
            default -> ((Offer) delegate).getPassbookUrl();
        };
    }

    @Override
    public Date getPublishedOn() {
        return switch (kind) {
            case 1 -> ((OfferDeliveryResource) delegate).getOffer().getPublishedOn();
            case 2 -> ((OfferResource) delegate).getPublishedOn();
            default -> ((Offer) delegate).getPublishedOn();
        };
    }

    @Override
    public Site getSite() {
        return switch (kind) {
            case 1 -> ((OfferDeliveryResource) delegate).getOffer().getSite();
            case 2 -> ((OfferResource) delegate).getSite();
            default -> ((Offer) delegate).getSite();
        };
    }

    /**
     * For both resource kinds the list returned is the site group keys list.
     */
    @Override
    public List getSiteGroups() {
        return switch (kind) {
            case 1 -> ((OfferDeliveryResource) delegate).getOffer().getSiteGroupKeys();
            case 2 -> ((OfferResource) delegate).getSiteGroupKeys();
            default -> ((Offer) delegate).getSiteGroups();
        };
    }

    @Override
    public Date getStart() {
        return switch (kind) {
            case 1 -> ((OfferDeliveryResource) delegate).getOffer().getStart();
            case 2 -> ((OfferResource) delegate).getStart();
            default -> ((Offer) delegate).getStart();
        };
    }

    @Override
    public OfferStatus getStatus() {
        return switch (kind) {
            case 1 -> ((OfferDeliveryResource) delegate).getStatus();
            case 2 -> null;
            default -> ((Offer) delegate).getStatus();
        };
    }

    @Override
    public List getTags() {
        return switch (kind) {
            // Tags go through OfferConverter for both resource kinds, mirroring the location
            // getters.
            case 1 -> OfferConverter.toTags(((OfferDeliveryResource) delegate).getOffer().getTags());
            case 2 -> OfferConverter.toTags(((OfferResource) delegate).getTags());
            default -> ((Offer) delegate).getTags();
        };
    }

    @Override
    public TermsAndConditions getTermsAndConditions() {
        return switch (kind) {
            case 1 -> ((OfferDeliveryResource) delegate).getOffer().getTermsAndConditions();
            case 2 -> ((OfferResource) delegate).getTermsAndConditions();
            default -> ((Offer) delegate).getTermsAndConditions();
        };
    }

    @Override
    public String getTimeZone() {
        return switch (kind) {
            case 1 -> ((OfferDeliveryResource) delegate).getOffer().getTimeZone();
            case 2 -> ((OfferResource) delegate).getTimeZone();
            default -> ((Offer) delegate).getTimeZone();
        };
    }


    /**
     * Only a delivery has a transaction id: the default branch covers both kind 0 and kind 2, so a
     * wrapped Offer's own transaction id is not read.
     */
    @Override
    public String getTransactionId() {
        return switch (kind) {
            case 1 -> ((OfferDeliveryResource) delegate).getTransactionId();
            default -> null;
        };
    }

    /**
     * Kind 2 reports false, since the verification flag lives on the delivery.
     */
    @Override
    public boolean getVerificationRequired() {
        return switch (kind) {
            case 1 -> ((OfferDeliveryResource) delegate).getVerificationRequired();
            case 2 -> false;
            default -> ((Offer) delegate).getVerificationRequired();
        };
    }

    @Override
    public boolean isGiftCard() {
        return switch (kind) {
            case 1 -> ((OfferDeliveryResource) delegate).getOffer().isGiftCard();
            case 2 -> ((OfferResource) delegate).isGiftCard();
            default -> ((Offer) delegate).isGiftCard();
        };
    }

    @Override
    public boolean isMultiple() {
        return switch (kind) {
            case 1 -> ((OfferDeliveryResource) delegate).getOffer().isMultiple();
            case 2 -> ((OfferResource) delegate).isMultiple();
            default -> ((Offer) delegate).isMultiple();
        };
    }

    @Override
    public boolean isRewardOffer() {
        return switch (kind) {
            case 1 -> ((OfferDeliveryResource) delegate).getOffer().isRewardOffer();
            case 2 -> ((OfferResource) delegate).isRewardOffer();
            default -> ((Offer) delegate).isRewardOffer();
        };
    }

    /**
     * Resources expose the flag as getWithdrawn, mapped onto isWithdrawn.
     */
    @Override
    public boolean isWithdrawn() {
        return switch (kind) {
            case 1 -> ((OfferDeliveryResource) delegate).getOffer().getWithdrawn();
            case 2 -> ((OfferResource) delegate).getWithdrawn();
            default -> ((Offer) delegate).isWithdrawn();
        };
    }
}
