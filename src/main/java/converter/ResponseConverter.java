package converter;

import java.io.IOException;

import wire.RawResponse;

/**
 * Turns a received response into the value its caller expects.
 */
public interface ResponseConverter {

    Object convert(RawResponse response) throws IOException;
}
