package com.vallera.podifi.android.client.whitelabel.lib.utils;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Tells ResponseCache.removeExpired which entries (url to WebViewCacheEntry) to drop: those not
 * used for longer than the cache's expiryMillis, measured against one shared date, and those whose
 * url is in the given list (the pages of hero images that were just reloaded, whose kept web
 * views may be stale). The list may be null.
 */
public final class ExpiryPredicate implements Function1<Object, Boolean> {
    public final Date date;
    public final ResponseCache cache;
    public final List list;

    public ExpiryPredicate(Date date, ResponseCache cache, List list) {
        this.date = date;
        this.cache = cache;
        this.list = list;
    }

    @Override
    public Boolean invoke(Object item) {
        Map.Entry entry = (Map.Entry) item;
        WebViewCacheEntry cacheEntry = (WebViewCacheEntry) entry.getValue();
        if (cacheEntry == null || cacheEntry.lastUsed == null) {
            return Boolean.TRUE;
        }
        if (date.getTime() - cacheEntry.lastUsed.getTime() > cache.expiryMillis) {
            return Boolean.TRUE;
        }
        return list != null && list.contains(entry.getKey());
    }
}
