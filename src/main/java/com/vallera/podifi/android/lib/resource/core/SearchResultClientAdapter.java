package com.vallera.podifi.android.lib.resource.core;

import com.vallera.podifi.android.lib.resource.incentifi.OfferResource;

import java.util.ArrayList;
import java.util.List;

import app.ui2.OfferWrapper;
import wallet.WalletItem;

/**
 * A search answer as the app reads it: the same lists, with nearby offers wrapped as Offer and
 * wallet entries turned into Offer and LoyaltyScheme models.
 */
public class SearchResultClientAdapter extends SearchResultResource {

    private final List<Object> nearbyModels;
    private final List<Object> walletModels;

    public SearchResultClientAdapter(SearchResultResource source) {
        if (source == null) {
            source = new SearchResultResource();
        }
        setHeroImages(source.getHeroImages());
        setWelcomeImages(source.getWelcomeImages());
        setMenuImages(source.getMenuImages());
        setTags(source.getTags());
        setConfiguration(source.getConfiguration());
        setInvites(source.getInvites());
        setSites(source.getSites());
        setNearby(source.getNearby());
        setWallet(source.getWallet());
        nearbyModels = toNearbyModels(source.getNearby());
        walletModels = toWalletModels(source.getWallet());
    }

    /** Nearby offers (as Offer) and loyalty schemes. */
    @Override
    public List getNearby() {
        return nearbyModels;
    }

    /** Wallet offers (as Offer) and joined loyalty schemes (with their balance). */
    @Override
    public List getWallet() {
        return walletModels;
    }

    static List<Object> toNearbyModels(List nearby) {
        if (nearby == null) {
            return null;
        }
        ArrayList<Object> result = new ArrayList<>();
        for (Object item : nearby) {
            if (item instanceof OfferResource) {
                result.add(new OfferWrapper((OfferResource) item));
            } else if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    /** Turns wallet entries into the models the app shows; entries without content are left out. */
    public static List<Object> toWalletModels(List wallet) {
        if (wallet == null) {
            return null;
        }
        ArrayList<Object> result = new ArrayList<>();
        for (Object item : wallet) {
            Object model = item instanceof WalletItem ? ((WalletItem) item).toModel() : item;
            if (model != null) {
                result.add(model);
            }
        }
        return result;
    }
}
