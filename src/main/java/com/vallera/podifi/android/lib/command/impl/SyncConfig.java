package com.vallera.podifi.android.lib.command.impl;

import com.vallera.podifi.android.sdk.model.SearchResourceType;

import java.util.List;

/**
 * One part of a sync; a SEARCH part names the resource types to search.
 */
public final class SyncConfig {

    public final SyncType type;

    /** The types a SEARCH part searches; null for the other parts. */
    public final List<SearchResourceType> searchTypes;

    public SyncConfig(SyncType type, List<SearchResourceType> searchTypes) {
        this.type = type;
        this.searchTypes = searchTypes;
    }

    public SyncConfig(SyncType type) {
        this(type, null);
    }

    @Override
    public String toString() {
        return "SyncConfig{type=" + type + ", searchTypes=" + searchTypes + "}";
    }
}
