// Stands in for Urban Airship's config change listener (not served), registered with
// app.airship.config.ConfigResolver: it passes a change on to the components of its registry.
package core;

public final class ConfigObserver {

    public final ComponentRegistry registry;

    public ConfigObserver(ComponentRegistry registry) {
        this.registry = registry;
    }
}
