/*
 * Captures List<AppSwitch> as a Jackson type token for reading app switch arrays.
 */
package com.vallera.podifi.android.client.whitelabel.lib.model;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

class AppConfiguration$1 extends TypeReference<List<AppSwitch>> {
    public AppConfiguration$1() {
    }
}
