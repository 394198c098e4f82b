// Stands in for the measurement SDK's network-result callback (play-services-measurement, not
// served).
package measurement;

import java.util.Map;

public interface NetworkCallback {

    void log(String url, int status, Throwable error, byte[] body, Map headers);
}
