package zc;

import android.content.DialogInterface;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.background.BackgroundTask;
import app.concurrent.AppExecutors;
import app.logging.BrowserUtils;
import g.AlertDialog;
import valnonix.apps.vd.R;

/**
 * Kind 0: the ad-block subscribe dialog. Once shown, its positive button checks that a name and a
 * list URL are entered (an error on the empty field otherwise) and then adds the subscription
 * (BackgroundTask 1: stored unless the URL is already subscribed) and closes the dialog.
 */
public final class ShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final EditText nameField;
    public final TextInputLayout nameLayout;
    public final EditText urlField;
    public final TextInputLayout urlLayout;
    public final String requiresTitle;
    public final String requiresLocation;
    public final int kind;

    public ShowListener(AlertDialog dialog, EditText nameField, TextInputLayout nameLayout, EditText urlField,
                        TextInputLayout urlLayout, String requiresTitle, String requiresLocation, int kind) {
        this.dialog = dialog;
        this.nameField = nameField;
        this.nameLayout = nameLayout;
        this.urlField = urlField;
        this.urlLayout = urlLayout;
        this.requiresTitle = requiresTitle;
        this.requiresLocation = requiresLocation;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> submit());
    }

    public final void submit() {
        String name = nameField.getText().toString().trim();
        String url = urlField.getText().toString().trim();
        boolean valid = true;
        if (name.isEmpty()) {
            nameLayout.setError(dialog.getContext().getString(R.string.shortcutEditDialogNoNameErrorMsg));
            valid = false;
        }
        if (url.isEmpty()) {
            urlLayout.setError(dialog.getContext().getString(R.string.shortcutEditDialogNoUrlErrorMsg));
            valid = false;
        }
        if (!valid) return;
        String listUrl = BrowserUtils.ensureUrlScheme(url);
        new BackgroundTask(1, name, listUrl).executeOnExecutor(AppExecutors.executor, new Void[0]);
        // The list the subscription requires is added as well (a duplicate URL is skipped).
        if (requiresTitle != null && !requiresTitle.isEmpty() && requiresLocation != null && !requiresLocation.isEmpty()) {
            new BackgroundTask(1, requiresTitle, BrowserUtils.ensureUrlScheme(requiresLocation)).executeOnExecutor(AppExecutors.executor, new Void[0]);
        }
        dialog.dismiss();
    }
}
