// Stands in for the measurement SDK component (play-services-measurement, not served) that takes
// an upload's result.
package measurement;

import java.util.Map;

public interface NetworkClient {

    void onResult(String url, int status, Throwable error, byte[] body, Map headers);
}
