// Stands in for OkHttp's header name/value pair (the SPDY-era reader merged into ResultHolder is
// not in the served OkHttp 4): the name and value as read.
package app.headers;

import app.io.ByteBlock;

public final class HeaderPair {

    public final ByteBlock name;
    public final ByteBlock value;

    public HeaderPair(ByteBlock name, ByteBlock value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return name + ": " + value;
    }
}
