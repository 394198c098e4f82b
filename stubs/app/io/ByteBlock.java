// Stands in for okio's ByteString under the name ResultHolder uses; holds a real ByteString.
package app.io;

import okio.ByteString;

public final class ByteBlock {

    public final ByteString bytes;

    public ByteBlock(ByteString bytes) {
        this.bytes = bytes;
    }

    public int size() {
        return bytes.size();
    }

    /** A block of its own over the same bytes. */
    public ByteBlock copy() {
        return new ByteBlock(ByteString.of(bytes.toByteArray()));
    }

    @Override
    public String toString() {
        return bytes.utf8();
    }
}
