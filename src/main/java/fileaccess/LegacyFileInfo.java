/*
 * Asks java.io.File again on every call, so answers follow later changes on disk, but each one
 * costs file system access.
 */
package fileaccess;

import java.io.File;
import java.io.IOException;

import app.download6.SegmentFiles;
import fileinfo.FileInfo;

/**
 * File info read through java.io.File each time it is asked.
 */
public final class LegacyFileInfo extends FileInfo {

    public LegacyFileInfo(final File file) {
        super(file);
    }

    @Override
    public final boolean isDirectory() {
        return this.file.isDirectory();
    }

    @Override
    public final boolean isLink() {
        // A link's canonical path differs from the path through its canonical parent.
        try {
            final File parent = this.file.getParentFile();
            // Only the parent is resolved, so links further up the path do not count; with no
            // parent the file itself is used.
            final File inCanonicalDir = parent == null ? this.file : new File(parent.getCanonicalFile(), this.file.getName());
            // For /a/b/link pointing at /x/y, the canonical /x/y differs from the absolute
            // /a/b/link, giving true; an IOException gives false instead.
            return !inCanonicalDir.getCanonicalFile().equals(inCanonicalDir.getAbsoluteFile());
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public final long getSize() {
        return this.file.length();
    }

    @Override
    public final long getModifiedTime() {
        return this.file.lastModified();
    }

    @Override
    public final boolean isHls() {
        // Needs a directory that holds a regular file named hlsPlaylistName; a plain file is never
        // HLS.
        return this.file.isDirectory() && new File(this.file, SegmentFiles.hlsPlaylistName).isFile();
    }

    @Override
    public final boolean isDash() {
        return this.file.isDirectory() && new File(this.file, SegmentFiles.mpdPlaylistName).isFile();
    }
}
