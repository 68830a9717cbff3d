/*
 * Orders picker entries: any folder sorts before any file, and within each group names compare
 * ignoring case.
 */
package filesupport;

import java.io.File;
import java.util.Comparator;

/** Folders before files, then by name ignoring case. */
public final class FileSorter implements Comparator<File> {
    @Override
    public int compare(File a, File b) {
        if (a.isDirectory() != b.isDirectory()) {
            return a.isDirectory() ? -1 : 1;
        }
        return a.getName().compareToIgnoreCase(b.getName());
    }
}
