package com.vallera.podifi.android.sdk.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * A kind of resource a search asks for (hero images, sites, wallet, ...). Two types are equal when
 * their names are; in JSON a type is its name.
 */
public final class SearchResourceType {

    private final String name;

    @JsonCreator
    public SearchResourceType(String name) {
        this.name = name;
    }

    @JsonValue
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SearchResourceType && name != null && name.equals(((SearchResourceType) other).name);
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }

    @Override
    public String toString() {
        return name;
    }
}
