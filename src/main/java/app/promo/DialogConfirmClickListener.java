/*
 * One click listener handles three dialog confirm actions, and the constructor used picks which
 * through kind. Kind 0 checks URLs and passes typed text to an InputCallback. Kind 1 renames
 * through a RenameTarget. Kind 2 creates a folder under a parent path. The dialog is dismissed on
 * success and on unexpected failures. It stays open when an input error is shown on the
 * TextInputLayout, so the user can correct the text and confirm again.
 */
package app.promo;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import app.download6.UnsupportedSites;
import app.logging.BrowserUtils;

import com.google.android.material.textfield.TextInputLayout;

import config.remote.RemoteConfig;

import app.errors.RenameException;

import fileinfo.FileInfo;

import java.io.File;
import java.io.IOException;

import valnonix.apps.vd.R;

import app.settings.RenameTarget;

import text.StringUtils;

public final class DialogConfirmClickListener implements View.OnClickListener {

    /**
     * Picks the onClick branch and is set once by the constructor: 0 for the URL-input
     * constructor, 1 for rename, 2 for folder creation.
     */
    public final int kind;
    public final TextInputLayout layout;
    /**
     * arg1 to arg3 hold objects specific to the branch, and onClick casts them back, so each
     * constructor's assignments must match the casts in its case.
     */
    public final Object arg1;
    public final Object arg2;
    public final EditText editText;
    public final Object arg3;
    public final DialogInterface dialog;

    public DialogConfirmClickListener(TextInputLayout layout, String url,
                               EditText editText, InputCallback inputCallback, EditText
                               inputEditText, DialogInterface dialog) {
        this.kind = 0;
        this.layout = layout;
        this.arg1 = url;
        this.editText = editText;
        this.arg3 = inputCallback;
        this.arg2 = inputEditText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                String url = (String) arg1;
                InputCallback callback = (InputCallback) arg3;
                EditText inputEditText = (EditText) arg2;
                // Both the url given at construction and the current editText text are checked; if
                // either is unsupported, the method returns with the dialog still open and the
                // callback is not called.
                if (UnsupportedSites.showUnsupportedError(layout, url) || UnsupportedSites.showUnsupportedError(layout, editText.getText().toString())) {
                    return;
                }
                // The callback gets the text of inputEditText (arg2), which can be a different
                // field from the editText checked above.
                callback.onInput(inputEditText.getText().toString());
                dialog.dismiss();;
                return;
            case 1:
                RenameTarget item = (RenameTarget) arg1;
                FileInfo fileInfo = (FileInfo) arg2;
                Activity activity = (Activity) arg3;
                String newFilename2 = this.editText.getText().toString();
                try {
                    item.rename(newFilename2, fileInfo);
                    dialog.dismiss();;
                    return;
                } catch (RenameException e) {
                    layout.setError(e.getMessage());
                    return;
                } catch (IOException e2) {
                    BrowserUtils.logThrowable(e2);
                    com.bumptech.glide.c_2.Q(activity, R.string.renameUnknownError);
                    dialog.dismiss();;
                    return;
                }
            case 2:
                String parentPath = (String) arg1;
                Activity activity2 = (Activity) arg2;
                RemoteConfig listener = (RemoteConfig) arg3;
                // A null result means no usable name was entered, and the case returns without
                // dismissing the dialog.
                String folderName = StringUtils.getRequiredText(this.editText, this.layout, R.string.createFolderNoNameError);
                if (folderName != null) {
                    // File.mkdir returns false when the folder already exists or cannot be made;
                    // then the error resource goes to c_2.Q, the dialog closes and
                    // listener.onFinish is skipped.
                    boolean result = new File(parentPath, folderName).mkdir();
                    if (!result) {
                        com.bumptech.glide.c_2.Q(activity2, R.string.createFolderUnknownError);
                        dialog.dismiss();;
                        return;
                    }
                    listener.onFinish();
                    dialog.dismiss();;
                    return;
                }
                return;
            default:
                return;
        }
    }

    public DialogConfirmClickListener(RenameTarget target, EditText editText,
                               FileInfo fileInfo, DialogInterface dialog, TextInputLayout layout, Activity activity) {
        this.kind = 1;
        this.arg1 = target;
        this.editText = editText;
        this.arg2 = fileInfo;
        this.dialog = dialog;
        this.layout = layout;
        this.arg3 = activity;
    }

    public DialogConfirmClickListener(EditText editText, TextInputLayout layout, String parentPath, Activity activity, DialogInterface dialog, RemoteConfig listener) {
        this.kind = 2;
        this.editText = editText;
        this.layout = layout;
        this.arg1 = parentPath;
        this.arg2 = activity;
        this.dialog = dialog;
        this.arg3 = listener;
    }
}
