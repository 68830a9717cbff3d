/*
 * Observes the picker list's adapter and asks the dialog to refresh its empty message whenever the
 * whole data set changes.
 */
package filelist;

import androidx.recyclerview.widget.RecyclerView;

import filepicker.FilePickerDialog;

/** Keeps the picker's empty message in step with its list's entries. */
public final class FileEntryListener extends RecyclerView.AdapterDataObserver {
    public final FilePickerDialog dialog;

    public FileEntryListener(FilePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged() {
        // Skipped while the dialog holds no list views.
        if (!dialog.listViews.isEmpty()) {
            dialog.updateEmptyMessage();
        }
    }
}
