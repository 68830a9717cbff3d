/*
 * Keeps a type number for each writer and offers relativePath. relativePath turns a media path
 * into a playlist entry relative to the playlist's folder, where FilePaths can give one.
 */
package output;

import java.io.File;

import app.media.files.FilePaths;

/**
 * Base of the writers of local playlists over downloaded media files.
 */
public abstract class MediaOutput {
    public final int type;

    public MediaOutput(int type) {
        this.type = type;
    }

    /** The media path as the playlist at outPath refers to it: relative to its folder when inside it. */
    public static String relativePath(String path, String outPath) {
        // getAbsoluteFile gives a bare name such as "list.m3u" a parent, the working directory.
        // getParentFile is null only at a file-system root.
        File parent = new File(outPath).getAbsoluteFile().getParentFile();
        String relative = parent != null ? FilePaths.relativePath(new File(path), parent) : null;
        // Falls back to the path as given when no relative form comes back or it is empty, so an
        // empty entry never replaces the path.
        return relative != null && !relative.isEmpty() ? relative : path;
    }
}
