/*
 * Pairs a cached WebView with its cache key and the time it was last used. Equality and hashing
 * are by value over all three fields.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.webkit.WebView;

import java.util.Date;

import ad.e_2;

public final class WebViewCacheEntry {

    public WebViewCacheEntry(Date lastUsed, WebView webView, String key) {
        this.lastUsed = lastUsed;
        this.webView = webView;
        this.key = key;
    }

    @Override
    public final String toString() {
        return "CacheEntry(lastUsed=" + this.lastUsed + ", instance=" + this.webView + ", key=" + this.key + ")";
    }

    @Override
    public final int hashCode() {
        // Combines the three field hashes with multiplier 31. lastUsed and key must not be null or
        // this throws NullPointerException, while a null webView counts as 0.
        int result = this.lastUsed.hashCode();
        result = result * 31 + ((this.webView != null) ? this.webView.hashCode() : 0);
        result = result * 31 + this.key.hashCode();
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WebViewCacheEntry)) return false;
        WebViewCacheEntry entry = (WebViewCacheEntry) other;
        if (! e_2.b(this.lastUsed, entry.lastUsed)) return false;
        if (! e_2.b(this.webView, entry.webView)) return false;
        if (!e_2.b(this.key, entry.key)) return false;
        return true;
    }

    /**
     * Unlike the other fields this one can change, and changing it changes hashCode and equals. An
     * entry already used as a hash key would then no longer be found under its old hash.
     */
    public Date lastUsed;
    public final WebView webView;
    public final String key;
}
