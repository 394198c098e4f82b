package com.vallera.podifi.android.sdk.message;

import com.vallera.podifi.android.sdk.model.Beacon;

/**
 * Result of reporting a dwell time; on success carries the beacon the server returned.
 */
public class DwellTimeMessage extends BaseMessage {

    public enum Type {
        SUCCESS, FAILED
    }

    private final Type type;
    private final Beacon beacon;

    public DwellTimeMessage(Type type, Beacon beacon) {
        this.type = type;
        this.beacon = beacon;
    }

    @Override
    public Type getType() {
        return type;
    }

    public Beacon getBeacon() {
        return beacon;
    }
}
