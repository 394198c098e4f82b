// Stands in for Play services' identity CountrySpecification (no identity/wallet artifact on the class path), as app.parcel2.ParcelCreator's fallback kind reads it.
package com.google.android.gms.identity.intents.model;

import android.os.Parcelable;

import app.parcel2.ParcelCreator;

public final class CountrySpecification {

    public static final Parcelable.Creator<CountrySpecification> CREATOR = new ParcelCreator(29);

    public final String countryCode;

    public CountrySpecification(String countryCode) {
        this.countryCode = countryCode;
    }
}
