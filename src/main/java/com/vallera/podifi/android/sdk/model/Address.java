package com.vallera.podifi.android.sdk.model;

/**
 * A postal address with its coordinates.
 */
public interface Address {

    String getAddressLineOne();

    String getAddressLineTwo();

    String getCity();

    String getPostCode();

    double getLatitude();

    double getLongitude();
}
