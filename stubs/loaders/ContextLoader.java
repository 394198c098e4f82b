// Stands in for a Glide model loader merged into the app (app.network.LoaderFactory kind 2): it
// passes the model through as its own data, as Glide's UnitModelLoader (served) does.
package loaders;

import com.bumptech.glide.load.model.UnitModelLoader;

import loadersupport.LoaderContext;

public final class ContextLoader extends UnitModelLoader {

    public final LoaderContext context;

    public ContextLoader(LoaderContext context) {
        this.context = context;
    }
}
