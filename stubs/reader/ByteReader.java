// Stand-in for a part of Glide.
package reader;

/**
 * Reads big-endian values from a byte source.
 */
public interface ByteReader {
    short readByte() throws EndOfDataException;

    int readShort() throws EndOfDataException;

    int read(byte[] bytes, int count);

    long skipBytes(long count);
}
