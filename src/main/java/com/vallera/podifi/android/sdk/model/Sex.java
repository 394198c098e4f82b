/*
 * Sex values a consumer profile holds, set through Consumer.Builder.setSex.
 */
package com.vallera.podifi.android.sdk.model;

public enum Sex {
    MALE, FEMALE, UNKNOWN
}
