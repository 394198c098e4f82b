package com.vallera.podifi.android.client.whitelabel.lib.utils;

/**
 * Wraps an offer, scheme or site for the card binders: of(item) is the item's Displayable.
 */
public final class OneOf {

    private OneOf() {
    }

    public static Displayable of(Object item) {
        return Displayable.create(item);
    }
}
