/*
 * Reads a latitude and longitude pair from a server answer; unknown keys are skipped.
 */
package com.vallera.podifi.android.lib.resource.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A coordinate pair as the server sends it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationResource {

    /**
     * Primitive doubles: a missing key reads as 0.0, which can't be told apart from a real zero
     * coordinate.
     */
    private double latitude;
    private double longitude;

    public LocationResource() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
