/*
 * Accepts every folder, so the picker can browse into it, plus any file whose name ends in .bkm in
 * any letter case.
 */
package app.bookmarks;

import java.io.File;
import java.io.FilenameFilter;

/** The file filter of the bookmark import/export picker: folders and bookmark files (".bkm"). */
public interface BookmarkDialogHandler extends FilenameFilter {
    @Override
    default boolean accept(File dir, String name) {
        return new File(dir, name).isDirectory() || name.toLowerCase(java.util.Locale.ROOT).endsWith(".bkm");
    }
}
