/*
 * Holds one Jackson ObjectMapper, set once in the constructor to leave out null-valued properties;
 * every serialize call reuses it and passes its exceptions on.
 */
package serialization;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Writes an object as UTF-8 JSON bytes.
 */
public final class Serializer {

    private final ObjectMapper mapper;

    public Serializer() {
        mapper = new ObjectMapper();
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
    }

    public byte[] serialize(Object value) throws Exception {
        return mapper.writeValueAsBytes(value);
    }
}
