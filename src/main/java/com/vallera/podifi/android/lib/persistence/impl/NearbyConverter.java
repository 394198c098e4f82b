package com.vallera.podifi.android.lib.persistence.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.vallera.podifi.android.lib.resource.util.NearbyItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The nearby search result as the store keeps it under the key "nearby": offers and loyalty
 * schemes in NearbyItem envelopes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NearbyConverter {

    private List<NearbyItem> items = new ArrayList<>();

    public NearbyConverter() {
    }

    /** The stored form of nearby offers (OfferResource) and loyalty schemes (LoyaltySchemeResource). */
    public static NearbyConverter get(List nearby) {
        NearbyConverter converter = new NearbyConverter();
        if (nearby != null) {
            for (Object payload : nearby) {
                NearbyItem item = payload instanceof NearbyItem ? (NearbyItem) payload : NearbyItem.of(payload);
                if (item != null) {
                    converter.items.add(item);
                }
            }
        }
        return converter;
    }

    public List<NearbyItem> getItems() {
        return items;
    }

    public void setItems(List<NearbyItem> items) {
        this.items = items != null ? items : new ArrayList<NearbyItem>();
    }

    /** The offers and loyalty schemes themselves. */
    @JsonIgnore
    public List<Object> getPayloads() {
        ArrayList<Object> result = new ArrayList<>();
        for (NearbyItem item : items) {
            if (item != null && item.getPayload() != null) {
                result.add(item.getPayload());
            }
        }
        return result;
    }
}
