// Stand-in for a part of AndroidX Media3.
package util;

/**
 * Fixed-capacity queue of longs; the capacity is a power of two so indices wrap with the mask.
 */
public final class LongRingBuffer {
    public int headIndex;
    public int tailIndex;
    public int size;
    public long[] data;
    public int wrapAroundMask;
}
