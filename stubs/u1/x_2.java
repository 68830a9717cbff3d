// Stand-in for a part of AndroidX Media3.
package u1;

/**
 * Bytes read with a position: big-endian ints and unsigned bytes.
 */
public final class x_2 {
    public final byte[] data;
    public int position;
    public final int limit;

    public x_2(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    public void F(int position) {
        // This position is not checked here; the Media3 byte reader rejects positions outside 0 to
        // limit.
        this.position = position;
    }

    /** Bytes left to read. */
    public int a() {
        return this.limit - this.position;
    }

    public int u() {
        return this.data[this.position++] & 0xFF;
    }

    public int g() {
        return (u() << 24) | (u() << 16) | (u() << 8) | u();
    }

    public void e(byte[] target, int offset, int length) {
        System.arraycopy(this.data, this.position, target, offset, length);
        this.position += length;
    }
}
