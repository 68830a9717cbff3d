// Stand-in for a part of AndroidX Media3.
package upstream;

import java.io.IOException;

/**
 * A load that failed with an unexpected error.
 */
public final class UnexpectedLoaderException extends IOException {
    public UnexpectedLoaderException(Throwable cause) {
        // The message here is cause.toString(); Media3 prefixes it with "Unexpected".
        super(cause);
    }
}
