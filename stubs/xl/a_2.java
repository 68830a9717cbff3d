// Stand-in for a part of mp4parser (org.mp4parser).
package xl;

import java.nio.ByteBuffer;

/**
 * Unsigned big-endian reads that advance the buffer.
 */
public final class a_2 {
    public static int a(byte value) {
        return value & 0xFF;
    }

    public static int k(ByteBuffer buffer) {
        return buffer.getShort() & 0xFFFF;
    }

    public static int m(ByteBuffer buffer) {
        return (a(buffer.get()) << 16) | k(buffer);
    }

    public static long n(ByteBuffer buffer) {
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    /** An unsigned 64-bit value, which must fit a signed long. */
    public static long o(ByteBuffer buffer) {
        long value = buffer.getLong();
        if (value < 0) {
            throw new RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
        }
        return value;
    }
}
