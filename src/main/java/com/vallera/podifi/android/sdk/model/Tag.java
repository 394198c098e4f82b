package com.vallera.podifi.android.sdk.model;

/**
 * A tag that groups offers and schemes.
 */
public interface Tag {

    String getTagKey();

    String getName();
}
