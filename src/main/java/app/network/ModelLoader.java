/*
 * Glide ModelLoader whose kind selects the model type it accepts and the fetcher it builds: 0
 * takes a GlideUrl fetched through OkHttp, 1 a byte array read through a converter, 2 any model
 * whose text starts with "data:image" and is fetched through an ItemLookup, and other values a
 * File opened by a file opener. handles() and buildLoadData() switch on the same kind and cast
 * data to the type that kind needs, so the constructor's data must fit its kind.
 */
package app.network;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ByteArrayLoader;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.signature.ObjectKey;

import modelloading.ByteArrayFetcher;
import modelloading.ModelFetcher;

import okhttp3.OkHttpClient;

import java.io.File;

public final class ModelLoader implements com.bumptech.glide.load.model.ModelLoader {
    public final int kind;


    public final Object data;

    public ModelLoader(Object data, int kind) {
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final boolean handles(Object model) {
        GlideUrl url;
        int kind = this.kind;
        switch (kind) {
            // Except for kind 2, the model is only cast, so a model of the wrong type throws
            // ClassCastException instead of returning false.
            case 0:
               url  = (GlideUrl) model;
                return true;
            case 1:
                byte[] bytes = (byte[]) model;
                return true;            case 2:
                return model.toString().startsWith("data:image");
            default:
                File file = (File) model;
                return true;

        }
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        int kind = this.kind;
        Object delegate = this.data;
        switch (kind) {
            case 0:
                GlideUrl url = (GlideUrl) model;
                // The GlideUrl serves as its own cache key; the other kinds wrap the model in an
                // ObjectKey.
                return new LoadData(url, new OkHttpFetcher((OkHttpClient) delegate, url));
            case 1:
                byte[] data = (byte[]) model;
                // The byte array itself is the cache key, and arrays compare by identity, so two
                // arrays with equal contents get different keys.
                return new LoadData(new ObjectKey(data), new ByteArrayFetcher(data, (ByteArrayLoader.Converter) delegate));
            case 2:
                return new LoadData(new ObjectKey(model), new ModelFetcher(0, model.toString(), (lookup.ItemLookup) delegate));
            default:
                File file = (File) model;
                return new LoadData(new ObjectKey(file), new ModelFetcher(1, file, (FileLoader.FileOpener) delegate));
        }
    }
}
