package support;

import java.util.ArrayList;
import java.util.List;

/**
 * List helpers for adapters.
 */
public final class OfferConverter {

    private OfferConverter() {
    }

    /** A new list with the same items, so later changes to the source do not reach it. */
    public static List convert(List items) {
        return items == null ? new ArrayList() : new ArrayList(items);
    }
}
