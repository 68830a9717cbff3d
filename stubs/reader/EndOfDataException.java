// Stand-in for a part of Glide.
package reader;

import java.io.IOException;

/**
 * Thrown when a reader runs out of bytes.
 */
public final class EndOfDataException extends IOException {
}
