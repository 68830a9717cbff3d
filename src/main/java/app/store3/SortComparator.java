/*
 * A single comparator whose mode picks the ordering. Mode 0 compares shortcut items by position.
 * Modes 1 to 7 compare FileInfo entries by folder-first name, name, modified time or size, and
 * some negate FileListSorter comparators. Any other mode compares suggestion items by path.
 */
package app.store3;

import java.util.Comparator;

import app.browser3.SuggestionItem;
import app.bookmarks2.ShortcutItem;
import fileinfo.FileInfo;
import sorting.FileListSorter;

public final class SortComparator implements Comparator {

    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                // Sorts ascending by position; positions 3 and 5 give -2.
                return ((ShortcutItem) obj).position
                        - ((ShortcutItem) obj2).position;
            case 1:
                // Directories that are not links come first, then by name
                FileInfo fileInfo = (FileInfo) obj;
                FileInfo fileInfo2 = (FileInfo) obj2;
                boolean firstIsFolder;
                boolean secondIsFolder;
                // A directory that is a link counts as a non-folder and sorts among the files.
                if (fileInfo.isDirectory() && !fileInfo.isLink()) {
                    firstIsFolder = true;
                } else {
                    firstIsFolder = false;
                }
                if (fileInfo2.isDirectory() && !fileInfo2.isLink()) {
                    secondIsFolder = true;
                } else {
                    secondIsFolder = false;
                }
                if (firstIsFolder && !secondIsFolder) {
                    return -1;
                }
                // This is reached when both entries are folders, both are non-folders, or a
                // non-folder precedes a folder. The first two are ordered by name ignoring case,
                // and only the last falls through to 1.
                if (firstIsFolder || !secondIsFolder) {
                    return fileInfo.file.getName().compareToIgnoreCase(
                            fileInfo2.file.getName());
                }
                return 1;
            case 2:
                return ((FileInfo) obj).file.getName().compareToIgnoreCase(
                        ((FileInfo) obj2).file.getName());
            case 3:
                // Negates FileListSorter.byName, giving the reverse of whatever order it defines;
                // modes 5 and 7 do the same for their comparators.
                return -FileListSorter.byName.compare((FileInfo) obj,
                        (FileInfo) obj2);
            case 4:
                // Sorts ascending by modified time, so 100 comes before 200.
                return Long.compare(((FileInfo) obj).getModifiedTime(),
                        ((FileInfo) obj2).getModifiedTime());
            case 5:
                return -FileListSorter.byModified.compare((FileInfo) obj,
                        (FileInfo) obj2);
            case 6:
                // Directories count as size 0
                FileInfo fileInfo3 = (FileInfo) obj;
                FileInfo fileInfo4 = (FileInfo) obj2;
                long firstSize;
                long secondSize;
                if (fileInfo3.isDirectory()) {
                    firstSize = 0;
                } else {
                    firstSize = fileInfo3.getSize();
                }
                if (fileInfo4.isDirectory()) {
                    secondSize = 0;
                } else {
                    secondSize = fileInfo4.getSize();
                }
                // Sorts ascending by size, so a folder (0) comes before a 10-byte file.
                return Long.compare(firstSize, secondSize);
            case 7:
                return -FileListSorter.bySize.compare((FileInfo) obj,
                        (FileInfo) obj2);
            default:
                // Every mode not listed, including 8 and negative values, casts to SuggestionItem
                // and compares paths with case-sensitive String.compareTo.
                return ((SuggestionItem) obj).path.compareTo(
                        ((SuggestionItem) obj2).path);
        }
    }
}
