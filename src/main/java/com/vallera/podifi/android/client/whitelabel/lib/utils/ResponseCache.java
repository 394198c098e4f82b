/*
 * Caches WebView entries by string key in a synchronized, insertion-ordered map and drops the
 * entries that ExpiryPredicate flags before each lookup. A successful lookup stamps the entry's
 * lastUsed with the current time.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.webkit.WebView;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ResponseCache {
    public final Map cache;
    public final long expiryMillis;

    public ResponseCache(long expiryMillis) {
        this.expiryMillis = expiryMillis;
        this.cache = Collections.synchronizedMap(new LinkedHashMap());
    }

    /**
     * Every entry is judged against one Date taken at the start, and removal goes through the
     * iterator so the loop does not fail on a modified map.
     */
    public final void removeExpired(final List list) {
        final Date date = new Date();
        Iterable iterable = this.cache.entrySet();
        kotlin.jvm.functions.Function1 isExpired = new ExpiryPredicate(date, this, list);
        ad.e_2.f(iterable, "<this>");
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            if ((Boolean) isExpired.invoke(iterator.next())) {
                iterator.remove();
            }
        }
    }

    public final WebView getWebView(String key) {
        ad.e_2.f(key, "key");
        removeExpired(null);
        Map map = this.cache;
        WebViewCacheEntry webViewCacheEntry = (WebViewCacheEntry) map.get(key);
        if ((webViewCacheEntry != null ? webViewCacheEntry.webView : null) != null) {
            final Date date = new Date();
            webViewCacheEntry.lastUsed = date;
            // Putting back an existing key leaves its place in the insertion order unchanged.
            map.put(key, webViewCacheEntry);
            return webViewCacheEntry.webView;
        }
        return null;
    }
}
