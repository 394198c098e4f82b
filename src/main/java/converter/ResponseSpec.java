package converter;

import java.lang.reflect.Type;

/**
 * What a call expects back: the type of its response body (Void.class for none).
 */
public final class ResponseSpec {

    public final Type bodyType;

    public ResponseSpec(Type bodyType) {
        this.bodyType = bodyType;
    }
}
