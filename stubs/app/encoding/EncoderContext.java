// Stand-in for a part of the Firebase encoders.
package app.encoding;

import java.io.IOException;

/**
 * Receives the fields of a record being encoded.
 */
public interface EncoderContext {
    EncoderContext addLong(FieldKey key, long value) throws IOException;

    EncoderContext addObject(FieldKey key, Object value) throws IOException;
}
