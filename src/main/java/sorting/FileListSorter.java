/*
 * Sorts a list in place and reads the saved order anew on each call, so a changed setting applies
 * at the next sort.
 */
package sorting;

import java.util.Collections;
import java.util.List;

import app.settings.FileSortSettings;
import app.store3.SortComparator;

/** Sorts the file lists by the chosen fileSortOrder (1 default ... 7 largest first). */
public abstract class FileListSorter {
    public static final SortComparator byName = new SortComparator(2);
    public static final SortComparator byModified = new SortComparator(4);
    public static final SortComparator bySize = new SortComparator(6);

    public static void sort(List list) {
        // The sort is stable: items the comparator ties keep their existing order.
        Collections.sort(list, new SortComparator(FileSortSettings.getSortOrder()));
    }
}
