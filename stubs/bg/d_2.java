// Stands in for Urban Airship's response parser (not served), under the obfuscated name the app's
// merged classes implement: q(status, body, headers) turns an HTTP response into a result.
package bg;

import java.util.Map;

public interface d_2 {

    Object q(int status, String body, Map headers) throws Exception;
}
