// Stands in for Urban Airship's AirshipRuntimeConfig (not served), as the analytics upload in
// app.push.PushNotificationHandler uses it: getUrlConfig() = the URLs currently resolved
// (app.airship.config.ConfigResolver), and the options the app took off with.
package config;

import app.airship.config.ConfigResolver;
import app.airship.config.ResolvedConfig;

import com.urbanairship.AirshipConfigOptions;

public final class RuntimeConfig {

    public final AirshipConfigOptions options;

    public final ConfigResolver resolver;

    public RuntimeConfig(AirshipConfigOptions options, ConfigResolver resolver) {
        this.options = options;
        this.resolver = resolver;
    }

    /** The URLs resolved last; null before the first resolve. */
    public ResolvedConfig getUrlConfig() {
        synchronized (resolver.lock) {
            return resolver.current;
        }
    }
}
