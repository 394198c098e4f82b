package com.vallera.podifi.android.sdk.message;

/**
 * Result of a sync: its outcome, whether the sync ran to its end, and the message of its search.
 */
public class SyncWithServerMessage extends BaseMessage {

    public enum Type {
        SUCCESS, FAILED, FAILED_NO_CONNECTION, FAILED_UNAUTHORIZED
    }

    private final Type type;
    private final boolean completed;
    private final SearchResultMessage searchResultMessage;

    public SyncWithServerMessage(Type type, boolean completed, SearchResultMessage searchResultMessage) {
        this.type = type;
        this.completed = completed;
        this.searchResultMessage = searchResultMessage;
    }

    @Override
    public Type getType() {
        return type;
    }

    public boolean isCompleted() {
        return completed;
    }

    public SearchResultMessage getSearchResultMessage() {
        return searchResultMessage;
    }
}
