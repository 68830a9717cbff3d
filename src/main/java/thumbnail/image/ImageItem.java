/*
 * Immutable base for bookmark-style entries that hold a title, url, optional icon and position.
 * write emits one record as title, url, an icon-present flag with a length-prefixed PNG, and then
 * position. readBitmap reads back only the icon part, so readers such as BookmarkReader must take
 * the fields in that same order.
 */
package thumbnail.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import binary.BinaryWritable;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

public abstract class ImageItem implements BinaryWritable {
    public final Bitmap icon;
    public final int position;
    public final String title;
    public final String url;

    public ImageItem(int position, Bitmap icon, String title, String url) {
        this.title = title;
        this.url = url;
        this.icon = icon;
        this.position = position;
    }

    /**
     * A false flag returns null without consuming more bytes; a present but undecodable image also
     * yields null.
     */
    public static Bitmap readBitmap(DataInputStream in) throws IOException {
        if (in.readBoolean()) {
            int iconBytesNum = in.readInt();
            byte[] iconBytes = readBytes(in, iconBytesNum);
            return BitmapFactory.decodeByteArray(iconBytes, 0, iconBytesNum);
        }
        return null;
    }

    private static byte[] readBytes(DataInputStream in, int length) throws IOException {
        if (length < 0) {
            throw new IOException("Invalid icon size: " + length);
        }
        // Capacity is capped at 8192 so a huge length from corrupt data does not preallocate. The
        // loop repeats because read may return fewer bytes than asked, and an early end of stream
        // throws EOFException.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(length, 8192));
        byte[] chunk = new byte[8192];
        int remaining = length;
        while (remaining > 0) {
            int read = in.read(chunk, 0, Math.min(remaining, chunk.length));
            if (read == -1) {
                throw new EOFException();
            }
            buffer.write(chunk, 0, read);
            remaining -= read;
        }
        return buffer.toByteArray();
    }

    @Override
    public final void write(DataOutputStream out) throws IOException {
        out.writeUTF(this.title);
        out.writeUTF(this.url);
        if (this.icon != null) {
            out.writeBoolean(true);
            ByteArrayOutputStream iconOut = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 100 does not change the output.
            this.icon.compress(Bitmap.CompressFormat.PNG, 100, iconOut);
            byte[] iconBytes = iconOut.toByteArray();
            out.writeInt(iconBytes.length);
            out.write(iconBytes);
        } else {
            out.writeBoolean(false);
        }
        out.writeInt(this.position);
    }
}
