// Stand-in for a part of AndroidX Media3.
package extractor;

import java.io.IOException;

/**
 * The bytes an extractor reads.
 */
public interface ExtractorInput {
    int read(byte[] buffer, int offset, int length) throws IOException;
}
