package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.SearchRecentSuggestionsProvider;

/**
 * Recent search queries, offered as suggestions in the search box. The main activity saves each
 * search here and logout clears them; both use this authority and mode.
 */
public class SearchSuggestionsProvider extends SearchRecentSuggestionsProvider {
    public static final String AUTHORITY =
            "com.vallera.podifi.android.client.whitelabel.lib.utils.SearchSuggestionsProvider";
    public static final int MODE = DATABASE_MODE_QUERIES;

    public SearchSuggestionsProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }
}
