/*
 * Converts an address between an Android Bundle and the Address model in both directions, so it
 * can be carried in a bundle and turned back into an object. Each instance holds both forms. The
 * Bundle constructor keeps the given bundle and wraps it in a bundle-backed Address. The Address
 * constructor copies the fields into a fresh bundle under the short "a." keys. A null input to
 * either constructor leaves both fields null, and the getters return what the constructor stored.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.vallera.podifi.android.sdk.model.Address;

@Keep
class ModelUtils$AddressBundler {
    private static final String KEY_ADD1 = "a.l1";
    private static final String KEY_ADD2 = "a.l2";
    private static final String KEY_CITY = "a.city";
    private static final String KEY_LAT = "a.lat";
    private static final String KEY_LON = "a.lon";
    private static final String KEY_POSTCODE = "a.postCode";
    private final Bundle bundle;
    private final Address address;

    /**
     * Bundle to address.
     * @param dispBundle  The bundle.
     */
    public ModelUtils$AddressBundler(final Bundle dispBundle) {
        bundle = dispBundle;
        if (dispBundle != null) {
            address = new ParcelableModelBundle(this, dispBundle, 0);
        } else {
            address = null;
        }
    }

    /**
     * Constructor.
     * @param selectedAddress An address.
     */
    public ModelUtils$AddressBundler(final Address selectedAddress) {
        address = selectedAddress;
        if (selectedAddress != null) {
            bundle = new Bundle();
            bundle.putString(KEY_ADD1, selectedAddress.getAddressLineOne());
            bundle.putString(KEY_ADD2, selectedAddress.getAddressLineTwo());
            bundle.putString(KEY_CITY, selectedAddress.getCity());
            // Coordinates go in as doubles, and the remaining fields go in as strings that may be
            // null.
            bundle.putDouble(KEY_LAT, selectedAddress.getLatitude());
            bundle.putDouble(KEY_LON, selectedAddress.getLongitude());
            bundle.putString(KEY_POSTCODE, selectedAddress.getPostCode());
        } else {
            bundle = null;
        }
    }

    /**
     * @return The address.
     */
    public Address getAddress() {
        return address;
    }

    /**
     * @return The bundle.
     */
    public Bundle getBundle() {
        return bundle;
    }
}
