// Stands in for YubiKit's OtpConnection (a YubiKeyConnection, closed when done).
package ug;

import java.io.Closeable;

public interface a_2 extends Closeable {
}
