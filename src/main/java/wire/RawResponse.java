package wire;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * An HTTP response as received: its headers and its body text.
 */
public interface RawResponse {

    Map<String, List<String>> getHeaders();

    String getBody() throws IOException;
}
