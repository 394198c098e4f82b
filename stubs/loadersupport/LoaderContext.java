// Stands in for the state a Glide model loader factory merged into the app (app.network.LoaderFactory
// kind 2) hands to the loaders it builds.
package loadersupport;

public final class LoaderContext {

    public final Object value;

    public LoaderContext(Object value) {
        this.value = value;
    }
}
