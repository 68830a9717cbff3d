/*
 * Passes a folder clicked in a list to the dialog, which adds a list for that path.
 */
package filepicker;

/** Opens a picked folder as the new top list of the picker. */
public final class FileSelectionListener {
    public final FilePickerDialog dialog;

    public FileSelectionListener(FilePickerDialog dialog) {
        this.dialog = dialog;
    }

    public void onFolderSelected(String path) {
        dialog.addFileList(path);
    }
}
