/*
 * onShow replaces the positive button's click handler, so the dialog stays open while input is
 * invalid and closes only at the end of submit. primary and secondary are untyped and cast
 * according to kind, so the builder must pass the pair that matches its kind.
 */
package dialogs;

import android.content.DialogInterface;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.background.BackgroundTask;
import app.bookmarks2.Bookmark;
import app.browser5.ServiceLocator;
import app.concurrent.AppExecutors;
import app.favicon.BitmapCallback;
import app.favicon.FaviconTask;
import app.logging.BrowserUtils;
import g.AlertDialog;
import shortcuts.ShortcutCallback;
import valnonix.apps.vd.R;

/**
 * The name-and-address dialogs. Once shown, the positive button checks that a name and an address
 * are entered (an error on the empty field otherwise), then by kind:
 * 0, the ad-block subscribe dialog: adds the list (BackgroundTask 1, skipped when the URL is
 * subscribed already) and the list it requires (primary: title, secondary: location);
 * 1, the shortcut edit dialog: hands both to the ShortcutCallback (secondary);
 * 2, the bookmark edit dialog: stores them in the bookmark (secondary) and fetches the new site's
 * icon for the row's menu (primary) when the address changed;
 * and closes the dialog.
 */
public final class ShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final EditText nameField;
    public final TextInputLayout nameLayout;
    public final EditText urlField;
    public final TextInputLayout urlLayout;
    public final Object primary;
    public final Object secondary;
    public final int kind;

    public ShowListener(AlertDialog dialog, EditText nameField, TextInputLayout nameLayout, EditText urlField,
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
        // The button is looked up only once the dialog is showing. This handler replaces any the
        // builder set, so clicks go only to submit.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> submit());
    }

    public final void submit() {
        // Both fields are trimmed, so spaces alone count as empty.
        String name = nameField.getText().toString().trim();
        String url = urlField.getText().toString().trim();
        // Both fields are checked before returning, so both errors can show at once.
        boolean valid = true;
        if (name.isEmpty()) {
            nameLayout.setError(dialog.getContext().getString(R.string.shortcutEditDialogNoNameErrorMsg));
            valid = false;
        }
        if (url.isEmpty()) {
            urlLayout.setError(dialog.getContext().getString(R.string.shortcutEditDialogNoUrlErrorMsg));
            valid = false;
        }
        // On invalid input the dialog stays open and nothing is stored.
        if (!valid) {
            return;
        }
        // The URL passes through BrowserUtils.ensureUrlScheme before any kind uses it; the name is
        // used as trimmed.
        String newUrl = BrowserUtils.ensureUrlScheme(url);
        switch (kind) {
            case 0:
                // The main list is queued first, and both tasks run on the shared executor, so
                // submit returns before either is stored.
                new BackgroundTask(1, name, newUrl).executeOnExecutor(AppExecutors.executor, new Void[0]);
                String requiresTitle = (String) primary;
                String requiresLocation = (String) secondary;
                // The required list is added only when both its title and its location are
                // non-empty; null or empty strings skip it.
                if (requiresTitle != null && !requiresTitle.isEmpty() && requiresLocation != null && !requiresLocation.isEmpty()) {
                    new BackgroundTask(1, requiresTitle, BrowserUtils.ensureUrlScheme(requiresLocation)).executeOnExecutor(AppExecutors.executor, new Void[0]);
                }
                break;
            case 1:
                ((ShortcutCallback) secondary).onShortcutEdited(name, newUrl);
                break;
            // Every kind other than 0 and 1 is taken as a bookmark edit, so secondary must then be
            // a Bookmark.
            default:
                Bookmark bookmark = (Bookmark) secondary;
                // Compared before the update, so the check sees the bookmark's old address.
                boolean urlChanged = !newUrl.equals(bookmark.url);
                ServiceLocator.getBookmarkManager().updateBookmark(bookmark, name, newUrl);
                // The icon is fetched only for a changed address, and only when primary can
                // receive the bitmap.
                if (urlChanged && primary instanceof BitmapCallback) {
                    new FaviconTask(BrowserUtils.getUrlHost(newUrl), (BitmapCallback) primary, bookmark)
                            .executeOnExecutor(AppExecutors.executor, new Void[0]);
                }
                break;
        }
        // Reached only on valid input, for every kind.
        dialog.dismiss();
    }
}
