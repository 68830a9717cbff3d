// Stand-in for a part of the Firebase encoders.
package app.encoding;

import java.io.IOException;

/**
 * Writes the fields of one kind of record into an EncoderContext.
 */
public interface FieldEncoder {
    void encode(Object value, Object context) throws IOException;
}
