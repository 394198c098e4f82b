package config;

import com.vallera.podifi.android.client.whitelabel.lib.model.AppConfiguration;

/**
 * Holds the app configuration the server sent (the application's data holder, TaggedHolder).
 */
public interface ConfigurationManager {

    /** The configuration from the server, or the built-in default while there is none. */
    AppConfiguration getConfigurationOrDefault();
}
