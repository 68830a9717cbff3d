/*
 * Matches regular files only, so folders never match. The prefix is video_seg_ for kind 5 and
 * audio_seg_ for every other kind.
 */
package app.handler;

import java.io.File;
import java.io.FileFilter;

/** The segment files of a playlist folder: kind 5 its video segments, 6 its audio segments. */
public final class OutputConfig implements FileFilter {
    public final int kind;

    public OutputConfig(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().startsWith(kind == 5 ? "video_seg_" : "audio_seg_");
    }
}
