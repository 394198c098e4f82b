// Stands in for Urban Airship's request Response (not served): status, body, headers and what the
// request's parser made of them.
package requests;

import java.util.List;
import java.util.Map;

public final class HttpResponse {

    public final int status;

    public final String body;

    public final Map<String, List<String>> headers;

    public final Object result;

    public HttpResponse(int status, String body, Map<String, List<String>> headers, Object result) {
        this.status = status;
        this.body = body;
        this.headers = headers;
        this.result = result;
    }

    @Override
    public String toString() {
        return "HttpResponse{status=" + status + ", body=" + body + '}';
    }
}
