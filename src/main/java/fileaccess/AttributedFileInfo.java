/*
 * Answers every query from fields filled in from outside: size, time and type come from one
 * BasicFileAttributes snapshot and the playlist flags are plain booleans, so nothing touches the
 * disk after construction.
 */
package fileaccess;

import java.io.File;
import java.nio.file.attribute.BasicFileAttributes;

import fileinfo.FileInfo;

/**
 * File info read once through the file attribute API; the opener sets the fields.
 */
public final class AttributedFileInfo extends FileInfo {
    /**
     * Must be set before any getter runs, since the four attribute getters dereference it.
     */
    public BasicFileAttributes attributes;
    public boolean isHls;
    public boolean isDash;

    public AttributedFileInfo(final File file) {
        super(file);
    }

    @Override
    public final boolean isDirectory() {
        return this.attributes.isDirectory();
    }

    @Override
    public final boolean isLink() {
        return this.attributes.isSymbolicLink();
    }

    @Override
    public final long getSize() {
        return this.attributes.size();
    }

    @Override
    public final long getModifiedTime() {
        // Converted to milliseconds since the epoch, the unit getTimestamp hands to Date.
        return this.attributes.lastModifiedTime().toMillis();
    }

    @Override
    public final boolean isHls() {
        return this.isHls;
    }

    @Override
    public final boolean isDash() {
        return this.isDash;
    }
}
