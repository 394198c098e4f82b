// Stands in for okio's BufferedSource under the name ResultHolder uses (its name/value block
// reader); the members it calls.
package app.io;

import java.io.IOException;

public interface BufferedInput extends okio.Source {

    int readInt() throws IOException;

    ByteBlock readBytes(long byteCount) throws IOException;
}
