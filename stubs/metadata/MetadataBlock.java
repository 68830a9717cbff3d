// Stand-in for a part of AndroidX Emoji2.
package metadata;

import java.nio.ByteBuffer;

/**
 * A table in a font's emoji metadata: the buffer, where the object starts, where its field table
 * starts, and the table's size.
 */
public final class MetadataBlock {
    public ByteBuffer buffer;
    public int start;
    public int base;
    public int count;
}
