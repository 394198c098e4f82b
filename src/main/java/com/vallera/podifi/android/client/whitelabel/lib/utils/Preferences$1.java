/*
 * Jackson type token capturing HashMap<String, Object>, so that deserialization keeps the generic
 * key and value types.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.HashMap;

class Preferences$1 extends TypeReference<HashMap<String, Object>> {
    public Preferences$1() {
    }
}
