// Stands in for the encoder set of firebase-encoders-json's JsonDataEncoderBuilder (its fields are
// private), under the obfuscated names app.task.TaggedHolder reads: a = object encoders by class,
// b = value encoders by class, c = the fallback encoder, d = whether null values are left out.
package yb;

import java.util.Map;

import com.google.firebase.encoders.ObjectEncoder;

public final class d_2 {

    public final Map a;

    public final Map b;

    public final ObjectEncoder c;

    public final boolean d;

    public d_2(Map a, Map b, ObjectEncoder c, boolean d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
