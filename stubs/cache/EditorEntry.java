// Stand-in for a part of Glide.
package cache;

import java.io.File;

/**
 * One key of the disk cache: its clean and dirty files and the editor writing it, if any.
 */
public final class EditorEntry {
    public final String key;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public boolean readable;
    public Object currentEditor;

    public EditorEntry(Editor cache, String key) {
        this.key = key;
        this.cleanFiles = new File[cache.valueCount];
        this.dirtyFiles = new File[cache.valueCount];
        for (int i = 0; i < cache.valueCount; i++) {
            this.cleanFiles[i] = new File(cache.directory, key + "." + i);
            this.dirtyFiles[i] = new File(cache.directory, key + "." + i + ".tmp");
        }
    }
}
