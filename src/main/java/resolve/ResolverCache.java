package resolve;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Resolved values kept by key.
 */
public final class ResolverCache {

    public final ConcurrentHashMap<Object, Object> entries = new ConcurrentHashMap<>();
}
