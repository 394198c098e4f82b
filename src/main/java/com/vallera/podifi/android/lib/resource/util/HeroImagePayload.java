/*
 * Builds the data handed to a web hero image and lets Jackson write it, leaving out every null
 * property. The constructor makes a copy of the consumer with password and device cleared, and
 * reduces the Android location to latitude and longitude. The index is a primitive, so it is
 * written even when it is zero. The object has no setters; all its state is fixed by the
 * constructor.
 */
package com.vallera.podifi.android.lib.resource.util;

import android.location.Location;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.vallera.podifi.android.lib.resource.core.ConsumerResource;
import com.vallera.podifi.android.lib.resource.core.LocationResource;
import com.vallera.podifi.android.lib.resource.core.SiteResource;
import com.vallera.podifi.android.lib.resource.fortifi.LoyaltySchemeBalanceResource;
import com.vallera.podifi.android.lib.resource.incentifi.OfferDelivery;

import java.util.List;

/**
 * What a web hero image is given about the consumer: the consumer (without password and device),
 * the current location, the index of the hero, the sites, the available wallet offers and the
 * loyalty balances.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class HeroImagePayload {

    private final ConsumerResource consumer;
    private final LocationResource location;
    private final int index;
    private final List<SiteResource> sites;
    private final List<OfferDelivery> offers;
    private final List<LoyaltySchemeBalanceResource> loyaltySchemes;

    public HeroImagePayload(ConsumerResource consumer, Location location, int index, List<SiteResource> sites,
            List<OfferDelivery> offers, List<LoyaltySchemeBalanceResource> loyaltySchemes) {
        if (consumer != null) {
            // Clearing the fields on a new copy leaves the caller's consumer unchanged, and under
            // NON_NULL the cleared fields are left out of the JSON.
            ConsumerResource copy = new ConsumerResource(consumer);
            copy.setPassword(null);
            copy.setDevice(null);
            this.consumer = copy;
        } else {
            this.consumer = null;
        }
        if (location != null) {
            // Only latitude and longitude are carried over; accuracy, time and the other Location
            // data are dropped.
            LocationResource point = new LocationResource();
            point.setLatitude(location.getLatitude());
            point.setLongitude(location.getLongitude());
            this.location = point;
        } else {
            this.location = null;
        }
        this.index = index;
        // The lists are stored as given and not copied, so later changes by the caller show up in
        // the payload.
        this.sites = sites;
        this.offers = offers;
        this.loyaltySchemes = loyaltySchemes;
    }

    public ConsumerResource getConsumer() {
        return consumer;
    }

    public LocationResource getLocation() {
        return location;
    }

    public int getIndex() {
        return index;
    }

    public List<SiteResource> getSites() {
        return sites;
    }

    public List<OfferDelivery> getOffers() {
        return offers;
    }

    public List<LoyaltySchemeBalanceResource> getLoyaltySchemes() {
        return loyaltySchemes;
    }
}
