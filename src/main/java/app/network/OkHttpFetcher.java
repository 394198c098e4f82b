package app.network;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import com.bumptech.glide.load.model.GlideUrl;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Loads a GlideUrl as an InputStream through the given OkHttpClient; the response body and stream
 * are kept in fields so cleanup() can close them.
 */
public final class OkHttpFetcher implements DataFetcher {
    public final OkHttpClient client;
    public final GlideUrl model;

    public ResponseBody responseBody;
    public InputStream stream;

    public OkHttpFetcher(OkHttpClient client, GlideUrl model) {
        this.client = client;
        this.model = model;
    }

    @Override
    public final void cleanup() {
        // The stream is closed before the body, and its IOException is ignored so the body still
        // gets closed.
        try {
            InputStream inputStream = this.stream;
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e10) {
        }
        ResponseBody responseBody = this.responseBody;
        if (responseBody != null) {
            try {
                responseBody.close();
            } catch (RuntimeException e11) {
            }
        }
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback callback) {
        Request.Builder requestBuilder = new Request.Builder();
        String url = this.model.toStringUrl();
        if (url == null) {
            throw new IllegalArgumentException("url == null");
        } else {
            // WebSocket schemes are requested over plain HTTP(S)
            if (url.regionMatches(true, 0, "ws:", 0, 3)) {
                url = "http:" + url.substring(3);
            } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
                url = "https:" + url.substring(4);
            }

            // A url that does not parse gives null, which ends in the IllegalArgumentException
            // below.
            HttpUrl httpUrl = HttpUrl.parse(url);

            if (httpUrl == null) {
                throw new IllegalArgumentException("unexpected url: " + url);
            } else {
                requestBuilder.url(httpUrl);

                Map headers = this.model.getHeaders();
                Iterator iterator = headers.entrySet().iterator();

                // Keys and values are cast to String, so a non-String header entry throws
                // ClassCastException.
                while (iterator.hasNext()) {
                    Entry entry = (Entry) iterator.next();
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    requestBuilder.addHeader(key, value);
                }

                Request request = requestBuilder.build();
                OkHttpClient client = this.client;
                Call call = client.newCall(request);

                fetchcallbacks.FetchCallback handler = new fetchcallbacks.FetchCallback(this, callback, 5);

                // The request runs asynchronously; this method returns before the load ends, and
                // results reach the callback through the handler. A call is enqueued at most once.
                call.enqueue(handler);
            }
        }
    }
}
