package app.cache;

import androidx.collection.LruCache;

import java.util.List;

/**
 * The "list.*" lists of the data holder (sites, hero and welcome images, my stuff, search
 * displayables per tag), kept by key. Every entry counts as one, so the cache holds at most
 * maxEntries lists.
 */
public final class ListCache extends LruCache<String, List> {

    public ListCache(final int maxEntries) {
        super(maxEntries);
    }
}
