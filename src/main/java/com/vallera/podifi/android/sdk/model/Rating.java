package com.vallera.podifi.android.sdk.model;

/**
 * The consumer's rating of an issued offer.
 */
public enum Rating {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
