package app.network;

import modelloading.LoaderProvider;
import modelloading.LoaderRegistry;
import modelloading.DataLoader;

import loadersupport.LoaderContext;

import httpclient.HttpClient;

import lookup.ItemLookup;

public final class LoaderFactory implements LoaderProvider {
    /**
     * Volatile so a thread that skips the lock in getSharedClient sees a fully built client.
     */
    public static volatile HttpClient sharedClient =  null;

    public final Object delegate;
    public int kind;

    /**
     * Double-checked locking: at most one shared HttpClient is ever created.
     */
    public static HttpClient getSharedClient() {
        if (sharedClient == null) {
            synchronized (LoaderFactory.class) {
                if (sharedClient == null) {
                    sharedClient = new HttpClient();
                }
            }
        }

        return sharedClient;
    }

    @Override
    public final void teardown() {
    }

    @Override
    public final DataLoader build(LoaderRegistry multiFactory) {
        int kind = this.kind;
        Object delegate = this.delegate;
        switch (kind) {
            case 0: {
                return new ModelLoader((HttpClient) delegate, 0);
            } case 1: {
                // Factory kind 1 yields loader kind 2, the data:image path.
                return new ModelLoader((ItemLookup) delegate, 2);
            } default: {
                return new loaders.ContextLoader((LoaderContext) delegate);
            }
        }
    }


    public LoaderFactory(HttpClient client) {
        this.delegate = client;
        this.kind = 0;
    }

    public LoaderFactory(int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 1: {
                ItemLookup itemLookup = new ItemLookup(this, 24);
                this.delegate = itemLookup;
                return;
            }
            case 2: {
                this.delegate = new LoaderContext((Object) null);
                return;
            }
            // Unknown kinds become kind 0, so build never casts a wrong delegate for them.
            default: {
                // any other kind falls back to the shared client
                this.kind = 0;
                HttpClient client = LoaderFactory.getSharedClient();
                this.delegate = client;
            }
        }
    }
}
