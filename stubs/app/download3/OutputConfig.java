// Stand-in for a part of AndroidX Media3.
package app.download3;

import java.nio.ByteBuffer;

/**
 * A buffer of encoded data handed to a decoder, with the mode given at construction.
 */
public class OutputConfig {
    public final int priority;
    public ByteBuffer data;

    public OutputConfig(int priority) {
        this.priority = priority;
    }
}
