/*
 * Holds a response already read into memory: the getters return the constructor's status, header
 * map and body as given, with no copying, so getBody here cannot throw the IOException that
 * RawResponse allows.
 */
package wire;

import java.util.List;
import java.util.Map;

/**
 * A received HTTP response held in memory, with its status code.
 */
public class BasicResponse implements RawResponse {

    private final int status;
    private final Map<String, List<String>> headers;
    private final String body;

    public BasicResponse(int status, Map<String, List<String>> headers, String body) {
        this.status = status;
        this.headers = headers;
        this.body = body;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    @Override
    public String getBody() {
        return body;
    }
}
