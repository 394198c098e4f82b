/*
 * Holds one process-wide ResolverCache, created when the class is loaded.
 */
package caches;

import resolve.ResolverCache;

/**
 * The shared resolver caches.
 */
public final class ResolverCaches {

    public static final ResolverCache DEFAULT = new ResolverCache();

    private ResolverCaches() {
    }
}
