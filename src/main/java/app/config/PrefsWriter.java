/*
 * Writes single typed values into a SharedPreferences instance that is loaded lazily on an
 * executor. Each put method first checks the volatile prefs field; if it is unset, it asks
 * initPrefs to schedule loading with the application context and returns without writing when
 * prefs are still unset afterwards, so early writes are dropped rather than queued. Once prefs are
 * set, every write uses its own editor and apply().
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import appbase.AppContextHolder;
import monitoring.Logger;
import app.hb.TaskDispatcher;

import java.util.concurrent.ExecutorService;

public final class PrefsWriter {

    public static final Logger log = Logger.getInstance();

    /**
     * Volatile so a value set on the executor thread is seen by callers on other threads without
     * locking.
     */
    public volatile SharedPreferences prefs;

    public final ExecutorService executor;

    public static PrefsWriter instance;

    public PrefsWriter(ExecutorService executor) {
        this.executor = executor;
    }

    public static Context getContext() {
        // Returns null instead of throwing when the holder reports IllegalStateException;
        // initPrefs then schedules nothing for a null context.
        try {
            AppContextHolder.getInstance();
        } catch (IllegalStateException e) {
            return null;
        }

        AppContextHolder holder = AppContextHolder.getInstance();
        holder.checkState();
        return holder.context;
    }

    // Loads the preferences in the background; callers see them only once that has finished.
    public final synchronized void initPrefs(Context context) {
        if (prefs == null && context != null) {
            executor.execute(new TaskDispatcher(9, this, context));
        }
    }

    public final void putFloat2(String key, float value) {
        if (prefs == null) {
            initPrefs(getContext());
            if (prefs == null) return;
        }

        prefs.edit().putFloat(key, value).apply();
    }
    public final void putLong2(String key, long value) {
        if (prefs == null) {
            initPrefs(getContext());

            if (prefs == null) return;
        }
        prefs.edit().putLong(key, value).apply();
    }
    public final void putString2(String key, String value) {
        if (prefs == null) {
            initPrefs(getContext());

            if (prefs == null) return;
        }
        // A null value removes the key rather than storing anything.
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    public final void putBoolean2(String key, boolean value) {
        if (prefs == null) {
            initPrefs(getContext());
            if (prefs == null) return;
        }

        prefs.edit().putBoolean(key, value).apply();
    }
}
