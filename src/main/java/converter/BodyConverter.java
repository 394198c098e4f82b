package converter;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import wire.RawResponse;

/**
 * Parses a JSON response body into the body type.
 */
public final class BodyConverter {

    private static final Gson GSON = new Gson();

    public final Type bodyType;

    public BodyConverter(Type bodyType) {
        this.bodyType = bodyType;
    }

    /** The body as bodyType; null for an empty body. */
    public Object convert(RawResponse response) throws IOException {
        String body = response.getBody();
        if (body == null || body.isEmpty()) {
            return null;
        }
        return GSON.fromJson(body, bodyType);
    }
}
