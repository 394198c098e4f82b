package app.network;

import androidx.fragment.app.g_2;

import com.bumptech.glide.h_2;
import com.bumptech.glide.load.data.e_2;

import modelloading.RemoteUrl;

import httpclient.HttpCall;
import httpclient.UrlBuilder;
import httpclient.ParsedUrl;
import httpclient.HttpClient;
import httpclient.HttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import streams.ResponseInputStream;

import httpbody.ResponseContent;

/**
 * Loads a RemoteUrl as an InputStream through the given HttpClient; the response body and stream
 * are kept in fields so b() can close them.
 */
public final class OkHttpFetcher implements e_2 {
    public final HttpClient client;
    public final RemoteUrl model;

    public ResponseContent responseBody;
    public ResponseInputStream stream;

    public OkHttpFetcher(HttpClient client, RemoteUrl model) {
        this.client = client;
        this.model = model;
    }

    @Override
    public final void b() {
        // The stream is closed before the body, and its IOException is ignored so the body still
        // gets closed.
        try {
            InputStream inputStream = this.stream;
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e10) {
        }
        ResponseContent responseBody = this.responseBody;
        if (responseBody != null) {
            try {
                responseBody.close();
            } catch (IOException e11) {
            }
        }
    }

    @Override
    public final Class a() {
        return InputStream.class;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final loadconfig.DataOrigin d() {
        return loadconfig.DataOrigin.REMOTE;
    }

    @Override
    public final void e(h_2 priority, com.bumptech.glide.load.data.d_2 callback) {
        g_2 requestBuilder = new g_2(10);
        String url = this.model.toUrlString();
        if (url == null) {
            throw new IllegalArgumentException("url == null");
        } else {
            // WebSocket schemes are requested over plain HTTP(S)
            if (url.regionMatches(true, 0, "ws:", 0, 3)) {
                url = "http:" + url.substring(3);
            } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
                url = "https:" + url.substring(4);
            }

            UrlBuilder urlBuilder = new UrlBuilder();
            ParsedUrl httpUrl = null;
            // Only a parse result of 1 yields a ParsedUrl; any other result ends in the
            // IllegalArgumentException below.
            if (urlBuilder.parse(null, url) == 1) {
                httpUrl = urlBuilder.build();
            }

            if (httpUrl == null) {
                throw new IllegalArgumentException("unexpected url: " + url);
            } else {
                requestBuilder.A(httpUrl);

                Map headers = this.model.headerSource.getHeaders();
                Iterator iterator = headers.entrySet().iterator();

                // Keys and values are cast to String, so a non-String header entry throws
                // ClassCastException.
                while (iterator.hasNext()) {
                    Entry entry = (Entry) iterator.next();
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    ((httpheaders.HeaderList) requestBuilder.n).add(key, value);
                }

                HttpRequest request = requestBuilder.h();
                HttpClient client = this.client;
                HttpCall call = new HttpCall(client, request);

                fetchcallbacks.FetchCallback handler = new fetchcallbacks.FetchCallback(this, callback, 5);

                // The flag is checked and set under the call's lock, so one call is enqueued at
                // most once.
                synchronized (call) {
                    if (call.executed) {
                        throw new IllegalStateException("Already Executed");
                    }

                    call.executed = true;
                }

                // The request runs asynchronously; this method returns before the load ends, and
                // results reach the callback through the handler.
                call.client.dispatcher.enqueue(new httpclient.AsyncCall(call, handler));
            }
        }
    }
}
