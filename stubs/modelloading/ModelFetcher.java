// Stands in for two fetchers of Glide (private there), chosen by kind: 0 the data URI fetcher of
// DataUrlLoader (model is the URI, opener a DataUrlLoader.DataDecoder), 1 the file fetcher of
// FileLoader (model is the File, opener a FileLoader.FileOpener).
package modelloading;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.DataUrlLoader;
import com.bumptech.glide.load.model.FileLoader;

import java.io.File;
import java.io.IOException;

public final class ModelFetcher implements DataFetcher {

    public final int kind;
    public final Object model;
    public final Object opener;
    public Object data;

    public ModelFetcher(int kind, Object model, Object opener) {
        this.kind = kind;
        this.model = model;
        this.opener = opener;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback callback) {
        try {
            if (kind == 0) {
                data = ((DataUrlLoader.DataDecoder) opener).decode((String) model);
            } else {
                data = ((FileLoader.FileOpener) opener).open((File) model);
            }
            callback.onDataReady(data);
        } catch (Exception e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        if (data == null) {
            return;
        }
        try {
            if (kind == 0) {
                ((DataUrlLoader.DataDecoder) opener).close(data);
            } else {
                ((FileLoader.FileOpener) opener).close(data);
            }
        } catch (IOException e) {
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public Class getDataClass() {
        return kind == 0 ? ((DataUrlLoader.DataDecoder) opener).getDataClass()
                : ((FileLoader.FileOpener) opener).getDataClass();
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
