/*
 * Declares one boolean query, isAdded, for implementing classes to answer.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

public interface AddedStateAware {
    boolean isAdded();
}
