package app.network;

import modelloading.ByteArrayConverter;
import modelloading.ByteArrayFetcher;
import modelloading.ModelFetcher;
import modelloading.FileOpener;
import modelloading.RemoteUrl;
import modelloading.LoadData;
import modelloading.DataLoader;

import httpclient.HttpClient;

import java.io.File;

import keys.ModelKey;

import loadconfig.LoadOptions;

public final class ModelLoader implements DataLoader {
    public final int kind;


    public final Object data;

    public ModelLoader(Object data, int kind) {
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final boolean handles(Object model) {
        RemoteUrl url;
        int kind = this.kind;
        switch (kind) {
            case 0:
               url  = (RemoteUrl) model;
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
    public final LoadData buildLoadData(Object model, int width, int height, LoadOptions options) {
        int kind = this.kind;
        Object delegate = this.data;
        switch (kind) {
            case 0:
                RemoteUrl url = (RemoteUrl) model;
                // The RemoteUrl serves as its own cache key; the other kinds wrap the model in a
                // ModelKey.
                return new LoadData(url, new OkHttpFetcher((HttpClient) delegate, url));
            case 1:
                byte[] data = (byte[]) model;
                return new LoadData(new ModelKey(data), new ByteArrayFetcher(data, (ByteArrayConverter) delegate));
            case 2:
                return new LoadData(new ModelKey(model), new ModelFetcher(0, model.toString(), (lookup.ItemLookup) delegate));
            default:
                File file = (File) model;
                return new LoadData(new ModelKey(file), new ModelFetcher(1, file, (FileOpener) delegate));
        }
    }
}
