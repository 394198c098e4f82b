// Stands in for the limiting source of OkHttp's SPDY-era name/value block reader (not in the served
// OkHttp 4): reads from the given source no more than the holder's value (the compressed bytes
// still due) and counts what it read off that value.
package app.headers;

import java.io.IOException;

import app.core2.ResultHolder;
import app.io.BufferedInput;
import okio.Buffer;
import okio.ForwardingSource;

public final class SyncConfig extends ForwardingSource {

    public final ResultHolder holder;
    public final int kind;

    public SyncConfig(ResultHolder holder, BufferedInput source, int kind) {
        super(source);
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        if (holder.value == 0) {
            return -1;
        }
        long read = super.read(sink, Math.min(byteCount, holder.value));
        if (read == -1) {
            return -1;
        }
        holder.value -= (int) read;
        return read;
    }
}
