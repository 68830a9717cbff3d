/*
 * Base of the file-list entries: subclasses supply the raw attributes, and isPlaylist,
 * getTimestamp, equality, hashing and printing are fixed here on top of them.
 */
package fileinfo;

import java.io.File;
import java.util.Date;

/**
 * A file of the file lists with its attributes; two infos are equal when they name the same file.
 */
public abstract class FileInfo {
    public final File file;

    public FileInfo(final File file) {
        this.file = file;
    }

    public abstract boolean isDirectory();

    public abstract boolean isLink();

    public abstract long getSize();

    public abstract long getModifiedTime();

    // An HLS download folder holds its playlist file.
    public abstract boolean isHls();

    // A DASH download folder holds its MPD file.
    public abstract boolean isDash();

    public final boolean isPlaylist() {
        return isHls() || isDash();
    }

    public final Date getTimestamp() {
        // A new Date is built on every call.
        return new Date(getModifiedTime());
    }

    @Override
    public final boolean equals(final Object other) {
        // Only the File counts, so an AttributedFileInfo and a LegacyFileInfo for the same path
        // are equal; File compares path strings without resolving them.
        return other instanceof FileInfo && ((FileInfo) other).file.equals(this.file);
    }

    @Override
    public final int hashCode() {
        return this.file.hashCode();
    }

    @Override
    public final String toString() {
        return this.file.toString();
    }
}
