/*
 * Tests whether an object from a message matches one from a cache.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

public interface ObjectMatcher
{
    public boolean matches(Object objFromMessage, Object objFromCache);
}
