/*
 * An immutable search result pairing the Search that ran with a lib SearchResultResource.
 * SyncWithServerMessage also carries one of these for the search part of a sync.
 */
package com.vallera.podifi.android.sdk.message;

import com.vallera.podifi.android.lib.resource.core.SearchResultResource;
import com.vallera.podifi.android.sdk.model.Search;

/**
 * Result of a search: the search that ran and its result (offline data on a failure).
 */
public class SearchResultMessage extends BaseMessage {

    public enum Type {
        SUCCESS, FAILED, FAILED_NO_CONNECTION
    }

    private final Type type;
    private final Search search;
    private final SearchResultResource result;

    public SearchResultMessage(Type type, Search search, SearchResultResource result) {
        this.type = type;
        this.search = search;
        this.result = result;
    }

    /**
     * Narrows BaseMessage's Enum<?> return to this class's Type.
     */
    @Override
    public Type getType() {
        return type;
    }

    public Search getSearch() {
        return search;
    }

    public SearchResultResource getResult() {
        return result;
    }
}
