// Stands in for YubiKit's UsbYubiKeyDevice: e = its connection manager, r = the callback that marks a cached OTP connection closed.
package pg;

import java.io.IOException;

public class f_2 {

    public static final wg.a_2 r = value -> {
    };

    public final ConnectionManager e;

    public f_2(ConnectionManager e) {
        this.e = e;
    }

    /** b = openConnection(type). */
    public interface ConnectionManager {

        <T> T b(Class<T> type) throws IOException;
    }
}
