// Stands in for okio's buffered source (Okio.buffer) under the name ResultHolder uses; hands on to
// the real okio buffer over the given source.
package app.io;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;
import okio.Timeout;

public final class PeekSource implements BufferedInput {

    public final BufferedSource source;

    public PeekSource(Source source) {
        this.source = Okio.buffer(source);
    }

    @Override
    public int readInt() throws IOException {
        return source.readInt();
    }

    @Override
    public ByteBlock readBytes(long byteCount) throws IOException {
        return new ByteBlock(source.readByteString(byteCount));
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        return source.read(sink, byteCount);
    }

    @Override
    public Timeout timeout() {
        return source.timeout();
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
