/*
 * Accepts only regular files whose name starts with "MediaDataBox". Folders are rejected, and the
 * stored kind is never consulted.
 */
package app.tasks;

import java.io.File;
import java.io.FileFilter;

/**
 * Kind 4: the temporary files that the MP4 writer leaves in the temp directory.
 */
public final class TempFileFilter implements FileFilter {
    public final int kind;

    public TempFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().startsWith("MediaDataBox");
    }
}
