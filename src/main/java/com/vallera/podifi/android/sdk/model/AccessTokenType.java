/*
 * Names the sign-in services whose tokens AccessToken can carry.
 */
package com.vallera.podifi.android.sdk.model;

public enum AccessTokenType {
    AZURE, FACEBOOK, GOOGLE
}
