package dialogs;

import android.content.DialogInterface;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.bookmarks2.Bookmark;
import app.browser5.ServiceLocator;
import app.concurrent.AppExecutors;
import app.favicon.BitmapCallback;
import app.favicon.FaviconTask;
import app.logging.BrowserUtils;
import appdialog.BuiltDialog;
import valnonix.apps.vd.R;

/**
 * Kind 2: the bookmark edit dialog. Once shown, its positive button checks that a name and an
 * address are entered (an error on the empty field otherwise), stores them in the bookmark
 * (bookmark table through BookmarkChangeTask), fetches the new site's icon when the address
 * changed (primary, the row's menu, receives it) and closes the dialog.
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

    public ShowListener(BuiltDialog dialog, EditText nameField, TextInputLayout nameLayout, EditText urlField,
                        TextInputLayout urlLayout, Object primary, Object secondary, int kind) {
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
        if (!valid) {
            return;
        }
        Bookmark bookmark = (Bookmark) secondary;
        String newUrl = BrowserUtils.ensureUrlScheme(url);
        boolean urlChanged = !newUrl.equals(bookmark.url);
        ServiceLocator.getPreferences().updateBookmark(bookmark, name, newUrl);
        if (urlChanged && primary instanceof BitmapCallback) {
            new FaviconTask(BrowserUtils.getUrlHost(newUrl), (BitmapCallback) primary, bookmark)
                    .executeOnExecutor(AppExecutors.executor, new Void[0]);
        }
        dialog.dismiss();
    }
}
