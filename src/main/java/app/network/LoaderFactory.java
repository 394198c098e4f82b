/*
 * Glide ModelLoaderFactory whose integer kind selects both a delegate and the loader that build()
 * returns: kind 0 uses an OkHttpClient, kind 1 an ItemLookup made around this factory, and kind 2
 * a LoaderContext. The constructor picks the delegate, and build() casts it back by kind, so kind
 * and delegate must stay matched. Unknown kinds collapse to 0 and use one lazily created shared
 * client.
 */
package app.network;

import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import loadersupport.LoaderContext;

import okhttp3.OkHttpClient;

import lookup.ItemLookup;

public final class LoaderFactory implements ModelLoaderFactory {
    /**
     * Volatile is needed for the double-checked locking below, so another thread never sees a
     * partly built client through this field.
     */
    public static volatile OkHttpClient sharedClient =  null;

    public final Object delegate;
    public int kind;

    /**
     * Double-checked locking: at most one shared OkHttpClient is ever created.
     */
    public static OkHttpClient getSharedClient() {
        if (sharedClient == null) {
            synchronized (LoaderFactory.class) {
                if (sharedClient == null) {
                    sharedClient = new OkHttpClient();
                }
            }
        }

        return sharedClient;
    }

    @Override
    public final void teardown() {
    }

    @Override
    public final com.bumptech.glide.load.model.ModelLoader build(MultiModelLoaderFactory multiFactory) {
        int kind = this.kind;
        Object delegate = this.delegate;
        // Factory kind 0 becomes ModelLoader kind 0 and factory kind 1 becomes ModelLoader kind 2;
        // any other kind, such as 2, gives a ContextLoader.
        switch (kind) {
            case 0: {
                return new ModelLoader((OkHttpClient) delegate, 0);
            } case 1: {
                return new ModelLoader((ItemLookup) delegate, 2);
            } default: {
                return new loaders.ContextLoader((LoaderContext) delegate);
            }
        }
    }


    public LoaderFactory(OkHttpClient client) {
        this.delegate = client;
        this.kind = 0;
    }

    /**
     * Example: new LoaderFactory(7) reaches the default branch, resets kind to 0 and takes the
     * shared client, so build() later returns a ModelLoader of kind 0.
     */
    public LoaderFactory(int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 1: {
                // This factory is handed to ItemLookup before the constructor ends, while delegate
                // is still unassigned.
                ItemLookup itemLookup = new ItemLookup(this, 24);
                this.delegate = itemLookup;
                return;
            }
            case 2: {
                this.delegate = new LoaderContext((Object) null);
                return;
            }
            default: {
                // any other kind falls back to the shared client
                this.kind = 0;
                OkHttpClient client = LoaderFactory.getSharedClient();
                this.delegate = client;
            }
        }
    }
}
