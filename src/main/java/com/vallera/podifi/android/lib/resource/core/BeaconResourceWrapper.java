/*
 * Jackson envelope whose one property, beacon, holds a BeaconResource; other keys in the answer
 * are ignored, and beacon stays null when it is absent.
 */
package com.vallera.podifi.android.lib.resource.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Server answer that carries a beacon.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BeaconResourceWrapper {

    private BeaconResource beacon;

    public BeaconResourceWrapper() {
    }

    public BeaconResource getBeacon() {
        return beacon;
    }

    public void setBeacon(BeaconResource beacon) {
        this.beacon = beacon;
    }
}
