package appcontext;

import android.content.Context;

/**
 * An application context under a persistence key, usable until deleted.
 */
public final class AppContextHolder {

    public final Context context;

    private final String persistenceKey;

    private volatile boolean deleted;

    public AppContextHolder(Context context, String persistenceKey) {
        this.context = context;
        this.persistenceKey = persistenceKey;
    }

    /** Throws IllegalStateException once the holder has been deleted. */
    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("AppContextHolder was deleted");
        }
    }

    public String getPersistenceKey() {
        return persistenceKey;
    }

    public void delete() {
        deleted = true;
    }
}
