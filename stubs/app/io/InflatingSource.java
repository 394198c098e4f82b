// Stands in for okio's InflaterSource under the name ResultHolder uses; hands on to the real one.
package app.io;

import java.io.IOException;
import java.util.zip.Inflater;

import okio.Buffer;
import okio.InflaterSource;
import okio.Source;
import okio.Timeout;

public final class InflatingSource implements Source {

    private final InflaterSource delegate;

    public InflatingSource(PeekSource source, Inflater inflater) {
        this.delegate = new InflaterSource(source.source, inflater);
    }

    /** Feeds the inflater the compressed input still waiting. */
    public void finish() throws IOException {
        delegate.refill();
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        return delegate.read(sink, byteCount);
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}
