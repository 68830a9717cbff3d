// Stand-in for a part of AndroidX Media3.
package extractor;

import java.io.IOException;

/**
 * Media input read in order; peeked bytes stay to be read again.
 */
public interface StreamInput {
    void skipFully(int length) throws IOException;

    void peekFully(byte[] target, int offset, int length) throws IOException;
}
