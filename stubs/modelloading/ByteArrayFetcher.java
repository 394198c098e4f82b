// Stands in for the fetcher of Glide's ByteArrayLoader (private there): converts the bytes with the
// converter.
package modelloading;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ByteArrayLoader;

public final class ByteArrayFetcher implements DataFetcher {

    public final byte[] model;
    public final ByteArrayLoader.Converter converter;

    public ByteArrayFetcher(byte[] model, ByteArrayLoader.Converter converter) {
        this.model = model;
        this.converter = converter;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback callback) {
        callback.onDataReady(converter.convert(model));
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public Class getDataClass() {
        return converter.getDataClass();
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
