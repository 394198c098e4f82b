// Stands in for Urban Airship's Request (not served), as app.push.PushNotificationHandler's analytics
// upload uses it: method, url, body, content type, gzip, headers, applyConfig and execute. execute
// really sends the request (HttpURLConnection) and hands the answer to the parser.
package requests;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import config.RuntimeConfig;
import parsers.ResponseParser;

public final class HttpRequest {

    public String method;

    public Uri url;

    public String body;

    public String contentType;

    public boolean compressBody;

    public final HashMap<String, String> headers = new HashMap<>();

    public HttpRequest() {
    }

    /** Sends the request under the app key the app took off with. */
    public void applyConfig(RuntimeConfig config) {
        if (config.options != null && config.options.d != null) {
            headers.put("X-UA-App-Key", config.options.d);
        }
    }

    public HttpResponse execute(ResponseParser parser) {
        if (url == null) {
            throw new IllegalStateException("No URL for the request");
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            connection.setRequestMethod(method);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                connection.setDoOutput(true);
                if (contentType != null) {
                    connection.setRequestProperty("Content-Type", contentType);
                }
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                if (compressBody) {
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                    try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                        gzip.write(bytes);
                    }
                    bytes = zipped.toByteArray();
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String responseBody = null;
            if (in != null) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int read;
                while ((read = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, read);
                }
                in.close();
                responseBody = buffer.toString("UTF-8");
            }
            Map<String, java.util.List<String>> responseHeaders = connection.getHeaderFields();
            Object result = parser.parse(status, responseHeaders, responseBody);
            connection.disconnect();
            return new HttpResponse(status, responseBody, responseHeaders, result);
        } catch (IOException e) {
            // A failed connection or stream reaches the caller as an unchecked
            // UncheckedIOException here, where Urban Airship's Request throws its checked
            // RequestException.
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public String toString() {
        return "HttpRequest{method=" + method + ", url=" + url + '}';
    }
}
