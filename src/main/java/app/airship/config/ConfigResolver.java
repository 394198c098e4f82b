/*
 * Resolves the endpoint URLs, app key and channel ID, preferring each RemoteConfig value and
 * falling back to AirshipConfigOptions when the remote one is empty. The result replaces current
 * under lock. Only when it differs from the replaced config does every Component of each
 * ConfigObserver listener get onConfigChanged. While current is null, any resolve notifies.
 */
package app.airship.config;

import builders.ConfigBuilder;
import com.urbanairship.AirshipConfigOptions;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import core.Component;
import core.ConfigObserver;
import core.PrefsHolder;
import remote.RemoteConfig;
import text.StringUtils;

public final class ConfigResolver {

    public final AirshipConfigOptions options;

    public final PrefsHolder storage;

    public final Object lock = new Object();

    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    public ResolvedConfig current;

    /**
     * Scans left to right and returns the first argument for which StringUtils.isEmpty is false,
     * so firstNonEmpty(a, b) yields b when a is empty. It returns null when all arguments are
     * empty or none are passed.
     */
    public static String firstNonEmpty(String... strings) {
        for (String nonEmptyString : strings) {
            if (!StringUtils.isEmpty(nonEmptyString)) {
                return nonEmptyString;
            }
        }

        return null;
    }

    public final void resolve(RemoteConfig urlInfo) {
        ConfigBuilder builder = new ConfigBuilder(10);

        builder.deviceUrl = firstNonEmpty(urlInfo.deviceUrl, options.D, options.e);
        builder.analyticsUrl = firstNonEmpty(urlInfo.analyticsUrl, options.g);
        builder.remoteDataUrl = firstNonEmpty(urlInfo.remoteDataUrl, options.h);

        boolean disableUrlFallback = this.storage.getBoolean("com.urbanairship.config.DISABLE_URL_FALLBACK_KEY", options.B);

        // With the flag set, these three fields keep the remote values as they are, empty or null
        // included, with no fallback to options.
        if (disableUrlFallback) {
            builder.cloudUrl = urlInfo.cloudUrl;
            builder.appKey = urlInfo.appKey;
            builder.channelId = urlInfo.channelId;
        } else {
            builder.cloudUrl = firstNonEmpty(urlInfo.cloudUrl, options.f);
            builder.appKey = firstNonEmpty(urlInfo.appKey, options.d);
            builder.channelId = firstNonEmpty(urlInfo.channelId, options.c);
        }

        ResolvedConfig resolvedConfig = new ResolvedConfig(builder);

        boolean notEquals;
        // Compare and swap happen in one critical section, so each caller decides whether to
        // notify against exactly the config it replaced.
        synchronized (lock) {
            ResolvedConfig current1 = this.current;

            notEquals = !resolvedConfig.equals(current1);

            this.current = resolvedConfig;
        }

        // Notification runs after the lock is released. The copy-on-write list iterates a
        // snapshot, so observers added meanwhile are skipped this time.
        if (notEquals) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                Iterator it2 = ((ConfigObserver) it.next()).registry.components.iterator();
                while (it2.hasNext()) {
                    ((Component) it2.next()).onConfigChanged();
                }
            }
        }
    }

    public ConfigResolver(AirshipConfigOptions config, PrefsHolder preferences) {
        this.options = config;
        this.storage = preferences;

    }
}
