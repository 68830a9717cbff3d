package listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.logging.BrowserUtils;
import appdialog.BuiltDialog;
import shortcuts.ShortcutCallback;
import valnonix.apps.vd.R;

/**
 * Kind 1: the shortcut edit dialog. Its positive button is replaced once the dialog shows, so the
 * dialog stays open until both a name and a URL are entered; then the callback gets them.
 */
public final class ShowListener implements DialogInterface.OnShowListener {
    public final BuiltDialog dialog;
    public final EditText nameField;
    public final TextInputLayout nameLayout;
    public final EditText urlField;
    public final TextInputLayout urlLayout;
    public final Object primary;
    public final Object secondary;
    public final int kind;

    public ShowListener(final BuiltDialog dialog, final EditText nameField, final TextInputLayout nameLayout, final EditText urlField,
                        final TextInputLayout urlLayout, final Object primary, final Object secondary, final int kind) {
        this.dialog = dialog;
        this.nameField = nameField;
        this.nameLayout = nameLayout;
        this.urlField = urlField;
        this.urlLayout = urlLayout;
        this.primary = primary;
        this.secondary = secondary;
        this.kind = kind;
    }

    @Override
    public final void onShow(final DialogInterface dialogInterface) {
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> submit());
    }

    public final void submit() {
        final String name = this.nameField.getText().toString().trim();
        final String url = this.urlField.getText().toString().trim();
        boolean valid = true;
        if (name.isEmpty()) {
            this.nameLayout.setError(this.dialog.getContext().getString(R.string.shortcutEditDialogNoNameErrorMsg));
            valid = false;
        }
        if (url.isEmpty()) {
            this.urlLayout.setError(this.dialog.getContext().getString(R.string.shortcutEditDialogNoUrlErrorMsg));
            valid = false;
        }
        if (!valid) {
            return;
        }
        ((ShortcutCallback) this.secondary).onShortcutEdited(name, BrowserUtils.ensureUrlScheme(url));
        this.dialog.dismiss();
    }
}
