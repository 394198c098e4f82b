/*
 * Wraps an Offer, LoyaltyScheme or Site in one type, so list and map code can read a code, image,
 * key, name, site or locations without checking the concrete class. Each accessor tests the
 * wrapped item with isOffer, isLoyaltyScheme or isSite, casts it to that type and calls its
 * getter. When no kind matches, it returns null, or an empty list for locations. create is the
 * factory that admits only these three kinds. getNearestDisplayables combines the accessors with
 * LibUtils sorting to pick nearby sites, and isSame, isSameTransaction and hasSameKey each define
 * identity by a different mix of transaction id, key and site key.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.location.Location;

import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeBalance;
import com.vallera.podifi.android.sdk.model.Offer;
import com.vallera.podifi.android.sdk.model.Site;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Java serialization writes the item field too, so writing a wrapper succeeds only when the
 * wrapped object is itself serializable.
 */
public final class Displayable implements Serializable {
    public Site site;
    /**
     * The kind checks use isAssignableFrom on this object's runtime class, so a subclass of Offer,
     * LoyaltyScheme or Site counts as that kind.
     */
    public final Object item;

    /**
     * Unlike create, this accepts any object without checks; an item of another kind sends every
     * accessor to its null branch and getKey to its fallback.
     */
    public Displayable(Object obj) {
        this.item = obj;
    }

    /**
     * Logs and returns null for null or unsupported objects. A Displayable argument is unwrapped,
     * so wrappers returned here never nest.
     */
    public static Displayable create(Object obj) {
        if (obj == null) {
            ql.b_2.a.c("Cannot create resource displayable for null item!", new Object[0]);
            return null;
        }
        if (obj instanceof Displayable) {
            // Recursion ends at the innermost non-wrapper item, and the result is always a fresh
            // wrapper, never the argument itself.
            return create(((Displayable) obj).item);
        }
        if (Offer.class.isAssignableFrom(obj.getClass())) {
            return new Displayable(obj);
        }
        if (LoyaltyScheme.class.isAssignableFrom(obj.getClass())) {
            return new Displayable(obj);
        }
        if (Site.class.isAssignableFrom(obj.getClass())) {
            return new Displayable(obj);
        }
        ql.b_2.a.c("Cannot create displayable from class:" + obj + " not implemented?", new Object[0]);
        return null;
    }

    /**
     * An offer supplies its own code and a loyalty scheme the transaction id of its points
     * balance; a scheme without a balance, a site or anything else gives null.
     */
    public final String getCode2() {
        String code;
        LoyaltySchemeBalance loyaltyPoints;
        if (isOffer()) {
            code = ((Offer) this.item).getCode();
        } else if (isLoyaltyScheme() && (loyaltyPoints = ((LoyaltyScheme) this.item).getLoyaltyPoints()) != null) {
            code = loyaltyPoints.getTransactionId();
        } else {
            code = null;
        }
        return code;
    }

    public final String getImageUrl2() {
        // The offer's image URI seeds the value, a scheme's card image or a site's image replaces
        // it, and other kinds leave null.
        String imageUrl = isOffer() ? ((Offer) this.item).getImageUri() : null;
        if (isLoyaltyScheme()) {
            imageUrl = ((LoyaltyScheme) this.item).getCardImageUrl();
        } else if (isSite()) {
            imageUrl = ((Site) this.item).getImageUrl();
        }
        return imageUrl;
    }

    public final String getKey() {
        if (isOffer()) {
            return ((Offer) this.item).getOfferKey();
        }
        if (isLoyaltyScheme()) {
            return ((LoyaltyScheme) this.item).getLoyaltySchemeKey();
        }
        if (isSite()) {
            return ((Site) this.item).getSiteKey();
        }
        // Only reachable for wrappers built directly through the constructor, since create admits
        // just the three handled kinds.
        ql.b_2.a.c("unhandled object type: " + String.valueOf(this.item.getClass()) + " cannot return key, might cause errors", new Object[0]);
        return null;
    }

    public final Location getLocation2() {
        Location location;
        if (isOffer()) {
            location = ((Offer) this.item).getLocation();
        } else if (isLoyaltyScheme()) {
            location = ((LoyaltyScheme) this.item).getLocation();
        } else if (isSite()) {
            location = ((Site) this.item).getLocation();
        } else {
            location = null;
        }
        return location;
    }

    public final List getLocations2() {
        List locations;
        if (isOffer()) {
            locations = ((Offer) this.item).getLocations();
        } else if (isLoyaltyScheme()) {
            locations = ((LoyaltyScheme) this.item).getLocations();
        } else if (isSite()) {
            // A site has one location, so it is wrapped as a one-element list.
            Location location = getLocation2();
            locations = location != null ? Collections.singletonList(location) : null;
        } else {
            locations = null;
        }
        // A null list becomes an empty one, so callers can iterate directly and
        // getNearestDisplayables can test isEmpty.
        if (locations == null) {
            locations = Collections.emptyList();
        }
        return locations;
    }

    /**
     * Returns up to count wrappers of sites, chosen one of three ways. If this is an offer or
     * scheme with no site groups, every given site is a candidate, sorted by distance from
     * maybeFrom. Otherwise, with no own locations, it returns just its own site. Otherwise it
     * keeps the given sites whose coordinates exactly equal one of this item's locations. For
     * example, count 2 with five given sites and an offer lacking site groups yields the two
     * nearest of the five.
     */
    public final List getNearestDisplayables(int count, ArrayList sites, Location maybeFrom) {
        boolean z;
        ArrayList result = new ArrayList<>(count);
        if (isLoyaltyScheme()) {
            LoyaltyScheme scheme = (LoyaltyScheme) this.item;
            // z marks an offer or scheme with null or empty site groups; a site or other kind
            // leaves it false, so it always takes one of the later branches.
            z = scheme.getSiteGroups() == null || scheme.getSiteGroups().size() == 0;
        } else if (isOffer()) {
            Offer offer = (Offer) this.item;
            z = offer.getSiteGroups() == null || offer.getSiteGroups().size() == 0;
        } else {
            z = false;
        }
        if (z) {
            ArrayList displayables = LibUtils.toDisplayables(sites);
            LibUtils.sortByLocation(displayables, maybeFrom);
            // Both bounds apply: a count above the list size takes the whole sorted list.
            for (int i = 0; i < count && i < displayables.size(); i++) {
                result.add((Displayable) displayables.get(i));
            }
            // When nothing was taken, the item's own site is used instead; getSite2 was checked
            // non-null, so create returns a wrapper here.
            if (result.isEmpty() && getSite2() != null) {
                result.add(create(getSite2()));
            }
        } else if (getLocations2().isEmpty() && getSite2() != null) {
            result.add(create(getSite2()));
        } else {
            // Index the given sites by their coordinates to match them against this item's locations.
            HashMap hashMap = new HashMap<>();
            for (Site site1 : (ArrayList<Site>) sites) {
                Displayable receiver = create(site1);
                if (receiver != null) {
                    for (Location location : (List<Location>) receiver.getLocations2()) {
                        // Keys are the coordinates joined by a comma, such as "51.5,-0.12", each
                        // Double rendered by its toString, so a match needs exactly equal values.
                        // A later site with the same coordinates overwrites an earlier one.
                        String coords = String.format("%s,%s", Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()));
                        hashMap.put(coords, receiver);
                    }
                }
            }
            ArrayList nearby = new ArrayList<>();
            for (Location location : (List<Location>) getLocations2()) {
                String coords = String.format("%s,%s", Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()));
                // A site matching several of this item's locations is added once for each match.
                Displayable receiver = (Displayable) hashMap.get(coords);
                if (receiver != null) {
                    nearby.add(create(receiver.getSite2()));
                }
            }
            LibUtils.sortByLocation(nearby, maybeFrom);
            // Trimming happens after sorting, so the entries kept are the nearest ones.
            if (nearby.size() > count) {
                result.addAll(nearby.subList(0, count));
            } else {
                result.addAll(nearby);
            }
        }
        return result;
    }

    /**
     * A site returns itself, while offers and schemes return their linked site, which callers
     * check for null.
     */
    public final Site getSite2() {
        Site site2;
        if (isOffer()) {
            site2 = ((Offer) this.item).getSite();
        } else if (isLoyaltyScheme()) {
            site2 = ((LoyaltyScheme) this.item).getSite();
        } else if (isSite()) {
            site2 = (Site) this.item;
        } else {
            site2 = null;
        }
        return site2;
    }

    public final String getName() {
        String name;
        if (isOffer()) {
            name = ((Offer) this.item).getName();
        } else if (isLoyaltyScheme()) {
            name = ((LoyaltyScheme) this.item).getName();
        } else if (isSite()) {
            name = ((Site) this.item).getName();
        } else {
            name = null;
        }
        return name;
    }

    public final boolean isAdvert() {
        if (!isOffer()) {
            return false;
        }
        return ((Offer) this.item).getAdvert();
    }

    /**
     * Offers match on equal transaction ids, or on equal offer keys when both ids are null; if
     * only one has an id, they differ. When both offers have a site, their site keys must also
     * match. Schemes compare scheme keys and sites compare site keys, and mixed kinds are never
     * the same. For example, two offers with key k, no ids and sites A and B compare as false.
     */
    public final boolean isSame(Displayable other) {
        boolean same;
        if (isOffer() && other.isOffer()) {
            Offer offer = (Offer) this.item;
            Offer otherOffer = (Offer) other.item;
            if (offer != null && otherOffer != null) {
                String transactionId = offer.getTransactionId();
                String otherTransactionId = otherOffer.getTransactionId();
                if (transactionId != null && otherTransactionId != null) {
                    same = transactionId.equals(otherTransactionId);
                } else if (transactionId == null && otherTransactionId == null) {
                    same = offer.getOfferKey().equals(otherOffer.getOfferKey());
                } else {
                    same = false;
                }
                // The site check is skipped whenever either offer has no site, so an offer with a
                // site can still match one without.
                if (same && offer.getSite() != null && otherOffer.getSite() != null) {
                    same = offer.getSite().getSiteKey().equals(otherOffer.getSite().getSiteKey());
                }
                ql.b_2.a.b("Comparing:" + offer.getName() + " vs " + otherOffer.getName() + " result:" + same, new Object[0]);
            } else {
                same = false;
            }
        } else if (isLoyaltyScheme() && other.isLoyaltyScheme()) {
            LoyaltyScheme scheme = (LoyaltyScheme) this.item;
            LoyaltyScheme otherScheme = (LoyaltyScheme) other.item;
            same = scheme != null && otherScheme != null && scheme.getLoyaltySchemeKey().equals(otherScheme.getLoyaltySchemeKey());
        } else if (isSite() && other.isSite()) {
            Site site1 = getSite2();
            Site site2 = other.getSite2();
            same = site1.getSiteKey().equals(site2.getSiteKey());
        } else {
            same = false;
        }
        ql.b_2.a.b("isSame: " + this + " other:" + other + " res:" + same, new Object[0]);
        return same;
    }

    /**
     * For offers this differs from isSame: site keys are ignored, and when either transaction id
     * is missing the offer keys decide. An offer with id t1 and key k therefore matches one with
     * key k and no id, which isSame rejects. Other kinds defer to isSame.
     */
    public final boolean isSameTransaction(Displayable other) {
        boolean same;
        if (isOffer() && other.isOffer()) {
            Offer offer = (Offer) this.item;
            Offer otherOffer = (Offer) other.item;
            same = offer.getTransactionId() != null && otherOffer.getTransactionId() != null
                    ? offer.getTransactionId().equals(otherOffer.getTransactionId())
                    : offer.getOfferKey().equals(otherOffer.getOfferKey());
        } else {
            same = isSame(other);
        }
        return same;
    }

    /**
     * Offers defer to LibUtils.isAvailableOffer, a scheme counts as saved when it has a points
     * balance, and sites and other kinds never do.
     */
    public final boolean isSaved() {
        if (isOffer()) {
            return LibUtils.isAvailableOffer((Offer) this.item);
        }
        return isLoyaltyScheme() && ((LoyaltyScheme) this.item).getLoyaltyPoints() != null;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        if (isOffer()) {
            builder.append("Displayable Offer: [name: ");
            Offer offer = (Offer) this.item;
            builder.append(offer.getName());
            builder.append("transId: ");
            builder.append(offer.getTransactionId());
            builder.append(" key: ");
            builder.append(offer.getOfferKey());
            builder.append(" status: ");
            builder.append(offer.getStatus());
        } else if (isLoyaltyScheme()) {
            LoyaltyScheme scheme = (LoyaltyScheme) this.item;
            builder.append("Displayable LoyaltyScheme: [name: ");
            builder.append(scheme.getName());
        } else if (isSite()) {
            Site site1 = (Site) this.item;
            builder.append("Displayable Site: [name: ");
            builder.append(site1.getName());
        }
        // An item of no handled kind yields only " saved: false]".
        return builder.append(" saved: ").append(isSaved()).append("]").toString();
    }

    public final boolean isLoyaltyScheme() {
        // The null check keeps getClass from throwing for a wrapper built around null, and the
        // same holds for isOffer and isSite.
        return this.item != null && LoyaltyScheme.class.isAssignableFrom(this.item.getClass());
    }

    public final boolean isOffer() {
        return this.item != null && Offer.class.isAssignableFrom(this.item.getClass());
    }

    /**
     * Only the key strings are compared, so wrappers of different kinds with equal key strings
     * count as equal here, unlike in isSame.
     */
    public final boolean hasSameKey(Displayable other) {
        return getKey().equals(other.getKey());
    }

    public final boolean isSite() {
        return this.item != null && Site.class.isAssignableFrom(this.item.getClass());
    }
}
