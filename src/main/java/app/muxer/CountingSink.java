/*
 * A callback that read and write paths call with the bytes moved each time, so totals can be kept.
 */
package app.muxer;

/**
 * Receives the number of bytes moved by a read or a write.
 */
public interface CountingSink {
    void addBytes(long count);
}
