// Stands in for firebase-encoders-json's JsonValueObjectEncoderContext (package-private there),
// under the obfuscated names app.task.TaggedHolder calls: g(object) writes the object as JSON to
// the writer b through the library's own encoder, set up with the given encoders; i() ends the
// document (the library's encoder has already flushed it).
package yb;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class e_2 {

    public final Writer b;

    private final JsonDataEncoderBuilder builder = new JsonDataEncoderBuilder();

    public e_2(Writer writer, Map objectEncoders, Map valueEncoders, ObjectEncoder fallback, boolean ignoreNullValues) {
        this.b = writer;
        for (Object entry : objectEncoders.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            builder.registerEncoder((Class) e.getKey(), (ObjectEncoder) e.getValue());
        }
        for (Object entry : valueEncoders.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            builder.registerEncoder((Class) e.getKey(), (ValueEncoder) e.getValue());
        }
        if (fallback != null) {
            builder.registerFallbackEncoder(fallback);
        }
        builder.ignoreNullValues(ignoreNullValues);
    }

    public void g(Object value) throws IOException {
        builder.build().encode(value, b);
    }

    public void i() {
    }
}
