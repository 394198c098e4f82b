// Stands in for Urban Airship's response parser (not served) that app.push.PushNotificationHandler
// hands to a request. Kind 13 (the analytics upload) keeps the response headers, which carry the
// upload limits.
package parsers;

import java.util.List;
import java.util.Map;

public final class ResponseParser {

    public final Object owner;

    public final int kind;

    public ResponseParser(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public Object parse(int status, Map<String, List<String>> headers, String body) {
        switch (kind) {
            case 13:
                return headers;
            default:
                return body;
        }
    }
}
