package com.vallera.podifi.android.sdk.message;

/**
 * Result of building a hero image payload; on success carries the serialized bytes.
 */
public class GetHeroImagePayloadMessage extends BaseMessage {

    public enum Type {
        SUCCESS, FAILED
    }

    private final Type type;
    private final byte[] payload;

    public GetHeroImagePayloadMessage(Type type, byte[] payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public Type getType() {
        return type;
    }

    public byte[] getPayload() {
        return payload;
    }
}
