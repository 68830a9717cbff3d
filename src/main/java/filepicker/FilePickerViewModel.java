/*
 * Holds the settings a FilePickerDialog reads when it attaches and builds lists: title, start
 * directory, filter, path formatter, display flags and file-creation options, plus a sorter and a
 * file action.
 */
package filepicker;

import androidx.lifecycle.r0_2;

import java.io.FilenameFilter;

import filesupport.FileSorter;
import filesupport.PathFormatter;

public final class FilePickerViewModel extends r0_2 {
    public FilenameFilter filter;
    public String title;

    public String defaultFileName;
    public FileSorter sorter;
    public PathFormatter pathFormatter;


    public boolean allowFileCreation;
    public boolean showPath;
    public boolean showHiddenFiles;

    public String startDirectory;
    public picker.FileAction fileAction;
}
