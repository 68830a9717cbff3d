/*
 * Base for dialog click listeners that need the hosting Activity; subclasses supply onClick and
 * can call copyToClipboard, which puts plain text with an empty label on the system clipboard.
 */
package app.browser.menu2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

public abstract class ActivityClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public ActivityClickListener(final Activity activity) {
        this.activity = activity;
    }

    public final void copyToClipboard(String text) {
        final ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("", text));
    }

}
