// Stand-in for a part of AndroidX Media3.
package errors;

import java.io.IOException;

/**
 * Errors of media files that cannot be parsed.
 */
public final class MediaErrors {
    public static IOException create(String message) {
        return new IOException(message);
    }
}
