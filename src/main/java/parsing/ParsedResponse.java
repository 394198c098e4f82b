package parsing;

import java.util.List;
import java.util.Map;

/**
 * A response after conversion: the body (null when none was parsed), the headers and the status.
 */
public final class ParsedResponse {

    public final Object body;
    public final Map<String, List<String>> headers;
    public final int status;

    public ParsedResponse(Object body, Map<String, List<String>> headers, int status) {
        this.body = body;
        this.headers = headers;
        this.status = status;
    }

    public ParsedResponse(Map<String, List<String>> headers, int status) {
        this(null, headers, status);
    }
}
