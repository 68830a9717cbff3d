/*
 * A fresh ItemMenuListener is built on every click from the current callbacks and imageUrl. Values
 * changed after the dialog was created therefore still apply to the next tap. Both must be set
 * before the first tap.
 */
package app.linkactions;

import android.app.Activity;
import android.content.DialogInterface;

import app.browser.menu2.ItemMenuListener;
import app.webview.ToolbarCallbacks;

/**
 * The long-press menu of an image: show it in a new tab, in the current tab, copy its address,
 * download it, share it (the rows of ItemMenuListener). callbacks and imageUrl are set before the
 * dialog shows.
 */
public final class ImageDialogClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public ToolbarCallbacks callbacks;
    public String imageUrl;

    public ImageDialogClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ItemMenuListener actions = new ItemMenuListener(activity);
        actions.presenter = callbacks;
        actions.link = imageUrl;
        actions.onClick(dialog, which);
    }
}
