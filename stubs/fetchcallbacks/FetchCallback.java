// Stands in for the OkHttp callback of Glide's okhttp3 integration fetcher (OkHttpStreamFetcher)
// as merged into the app: hands the response stream of app.network.OkHttpFetcher to Glide.
package fetchcallbacks;

import app.network.OkHttpFetcher;

import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FetchCallback implements Callback {

    public final OkHttpFetcher fetcher;
    public final DataFetcher.DataCallback callback;
    public final int kind;

    public FetchCallback(OkHttpFetcher fetcher, DataFetcher.DataCallback callback, int kind) {
        this.fetcher = fetcher;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        ResponseBody body = response.body();
        fetcher.responseBody = body;
        // A successful response with no body goes to onLoadFailed with an HttpException in this
        // stub, whereas Glide's fetcher throws on its null check of the body.
        if (response.isSuccessful() && body != null) {
            fetcher.stream = ContentLengthInputStream.obtain(body.byteStream(), body.contentLength());
            callback.onDataReady(fetcher.stream);
        } else {
            callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }
}
