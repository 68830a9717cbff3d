/*
 * Reads the name field and validates it, stores the resulting File as the adapter's selection,
 * then triggers the positive action and dismisses, in that order, so the action sees the new file.
 */
package filepicker;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;

import app.dialog.DialogActionListener;
import app.media.files.FilePaths;

/**
 * The picker's create-file button: the typed name in the open folder becomes the picked file and
 * the positive action runs on it; an empty or path-like name is refused.
 */
public final class BrowserTab implements View.OnClickListener {
    public final FilePickerDialog dialog;
    public final TextInputLayout layout;
    public final EditText nameInput;

    public BrowserTab(FilePickerDialog dialog, TextInputLayout layout, EditText nameInput) {
        this.dialog = dialog;
        this.layout = layout;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(View view) {
        // Surrounding spaces are dropped before the checks, so "  a.mp4 " becomes a.mp4.
        String name = nameInput.getText().toString().trim();
        if (name.isEmpty() || name.contains(FilePaths.SEPARATOR)) {
            // A single-space error puts the field in its error state without readable text.
            layout.setError(" ");
            return;
        }
        FileListAdapter adapter = dialog.getListAdapter();
        adapter.selectedFile = new File(adapter.currentPath, name);
        // Runs the same listener the positive button would, with no DialogInterface.
        new DialogActionListener(1, dialog).onClick(null, DialogInterface.BUTTON_POSITIVE);
        dialog.onDismiss(null);
    }
}
