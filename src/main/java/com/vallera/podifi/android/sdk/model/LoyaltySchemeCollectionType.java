/*
 * Ways a loyalty scheme's stamps are collected, read through getCollectionType.
 */
package com.vallera.podifi.android.sdk.model;

public enum LoyaltySchemeCollectionType {
    ANY, ORDERED, UNIQUE, SURPRISE
}
