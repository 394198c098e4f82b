// Stands in for YubiKit's UsbYubiKeyDevice.CachedOtpConnection: d = queued callbacks waiting for the connection, e = its device.
package pg;

import java.util.concurrent.LinkedBlockingQueue;

public class e_2 {

    public final LinkedBlockingQueue<wg.a_2> d = new LinkedBlockingQueue<>();

    public final f_2 e;

    public e_2(f_2 e) {
        this.e = e;
    }
}
