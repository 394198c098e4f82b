/*
 * Declares an empty interface with no methods or constants.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

public interface Marker {
}
