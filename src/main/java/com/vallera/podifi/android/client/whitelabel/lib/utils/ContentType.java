/*
 * Two content kinds: a value that is an image URL, or a plain string.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

public enum ContentType {
    IMAGE_URL,
    STRING
}
