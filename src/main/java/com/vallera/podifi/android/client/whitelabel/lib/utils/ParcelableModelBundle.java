package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Bundle;
import android.os.Parcelable;

import com.vallera.podifi.android.sdk.model.LoyaltySchemeBalance;
import com.vallera.podifi.android.sdk.model.OfferAvailabilities;
import com.vallera.podifi.android.sdk.model.RewardEvent;

/**
 * The model/bundle adapter under the name the bundlers and share callers use. {@code model} is the
 * same object as {@code source}: the model written into the bundle, or the one rebuilt from it.
 */
public final class ParcelableModelBundle extends AvailabilitiesBundler {
    public final Object model;

    public ParcelableModelBundle(Object source, Parcelable bundle, int kind) {
        super(source, bundle, kind);
        this.model = this.source;
    }

    /** Text to share (kind 13); the content type says whether it is an image URL or plain text. */
    public ParcelableModelBundle(String text, ContentType type) {
        super(text, type);
        this.model = this.source;
    }

    public ParcelableModelBundle(OfferAvailabilities availabilities) {
        super(availabilities);
        this.model = this.source;
    }

    public ParcelableModelBundle(RewardEvent event) {
        super(event);
        this.model = this.source;
    }

    public ParcelableModelBundle(LoyaltySchemeBalance balance) {
        super(balance);
        this.model = this.source;
    }

    public ParcelableModelBundle(int kind, Bundle bundle) {
        super(kind, bundle);
        this.model = this.source;
    }

    public final Bundle getBundle2() {
        return getBundle();
    }
}
