// Stand-in for a part of Glide.
package cache;

import java.io.File;

/**
 * A disk cache that writes each entry's values through an editor; an entry is readable once a
 * finished edit wrote every value.
 */
public final class Editor {
    public final File directory;
    public final int valueCount;

    public Editor(File directory, int valueCount) {
        this.directory = directory;
        this.valueCount = valueCount;
    }

    /**
     * Ends the edit: on success the dirty files become the entry's clean files, otherwise they are
     * deleted. The entry is released for the next editor either way.
     */
    public static synchronized void completeEdit(Editor cache, app.media4.MediaHelper editor, boolean success) {
        EditorEntry entry = (EditorEntry) editor.owner;
        if (entry.currentEditor != editor) {
            throw new IllegalStateException();
        }
        // Glide also checks that a new entry wrote every value, updates sizes and writes a journal
        // line, but this stub does none of that.
        for (int i = 0; i < cache.valueCount; i++) {
            File dirty = entry.dirtyFiles[i];
            if (success && dirty.exists()) {
                File clean = entry.cleanFiles[i];
                clean.delete();
                dirty.renameTo(clean);
            } else {
                dirty.delete();
            }
        }
        entry.readable = entry.readable || success;
        entry.currentEditor = null;
    }
}
