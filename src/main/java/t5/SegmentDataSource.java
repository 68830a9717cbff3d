/*
 * Serves reads from two byte arrays as if they were one, with the second starting right after the
 * first; null parts become empty arrays, so the index arithmetic needs no null checks.
 */
package t5;

import android.media.MediaDataSource;

/**
 * In-memory media source made of an init section followed by a media segment; a missing part
 * counts as empty.
 */
public final class SegmentDataSource extends MediaDataSource {
    public final byte[] first;
    public final byte[] second;

    public SegmentDataSource(byte[] first, byte[] second) {
        this.first = first != null ? first : new byte[0];
        this.second = second != null ? second : new byte[0];
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        long total = getSize();
        if (position >= total) {
            return -1;
        }
        // For parts of 3 and 5 bytes, position 2 and size 4: count is 4, giving first[2] and then
        // second[0..2]. At position 8 or beyond, the -1 above marks the end.
        int count = (int) Math.min(size, total - position);
        for (int i = 0; i < count; i++) {
            long at = position + i;
            buffer[offset + i] = at < this.first.length ? this.first[(int) at] : this.second[(int) (at - this.first.length)];
        }
        return count;
    }

    @Override
    public long getSize() {
        // The long cast comes before the addition, so the sum cannot overflow int.
        return (long) this.first.length + this.second.length;
    }

    @Override
    public void close() {
    }
}
