package filepicker;

/** The file picker's list adapter (FileListAdapter under the name the dialog builds). */
public final class FilePickerAdapter extends FileListAdapter {
}
