// Stands in for the inflater of OkHttp's SPDY-era name/value block reader (not in the served
// OkHttp 4); a plain java.util.zip.Inflater.
package app.headers;

import java.util.zip.Inflater;

public final class InvokeTarget extends Inflater {

    public InvokeTarget() {
        super();
    }
}
