/*
 * Jackson bean for an address with two lines, a city, a postcode and a latitude and longitude
 * pair, each set through its own setter with no checks; unknown JSON keys are skipped.
 */
package com.vallera.podifi.android.lib.resource.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.vallera.podifi.android.sdk.model.Address;

/**
 * Postal address of a site.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddressResource implements Address {

    private String addressLineOne;
    private String addressLineTwo;
    private String city;
    /**
     * By bean naming the JSON key here is postCode, while ConsumerResource uses postcode, so the
     * two types spell the key with different case.
     */
    private String postCode;
    /**
     * Coordinates are primitive doubles, so a body that omits them leaves 0.0, which cannot be
     * told apart from a real zero coordinate.
     */
    private double latitude;
    private double longitude;

    public AddressResource() {
    }

    @Override
    public String getAddressLineOne() {
        return addressLineOne;
    }

    public void setAddressLineOne(String addressLineOne) {
        this.addressLineOne = addressLineOne;
    }

    @Override
    public String getAddressLineTwo() {
        return addressLineTwo;
    }

    public void setAddressLineTwo(String addressLineTwo) {
        this.addressLineTwo = addressLineTwo;
    }

    @Override
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
