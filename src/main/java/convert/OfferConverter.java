package convert;

import java.util.Collections;
import java.util.List;

import serialization.Serializer;

/**
 * Small helpers of the commands: a null list read as empty, and the serializer of payloads.
 */
public final class OfferConverter {

    private static final Serializer SERIALIZER = new Serializer();

    private OfferConverter() {
    }

    /** The list, or an empty list for null. */
    /** Same as orEmpty. */
    public static List toList(List list) {
        return orEmpty(list);
    }

    public static List orEmpty(List list) {
        return list != null ? list : Collections.emptyList();
    }

    public static Serializer getSerializer() {
        return SERIALIZER;
    }
}
