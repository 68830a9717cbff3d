/*
 * All five values go into one ContextMenuActionListener made at construction, and every dialog
 * click is forwarded to it. The row index which is read against the menu that kind chose, so kind
 * must match the rows the dialog shows.
 */
package app.linkactions;

import android.app.Activity;
import android.content.DialogInterface;

import app.browser.menu2.ContextMenuActionListener;
import app.webview.ToolbarCallbacks;

/**
 * The long-press menu of a link (kind 1: open in new tab, copy address, copy text, download,
 * share, watch) or of an image link (kind 0: link in new tab, image in new/current tab, copy link
 * or image address, download link or image, share, watch); title is the link text or the image
 * source. The rows are those of ContextMenuActionListener, which does the work.
 */
public final class LinkDialogClickListener implements DialogInterface.OnClickListener {
    public final ContextMenuActionListener actions;

    public LinkDialogClickListener(Activity activity, ToolbarCallbacks presenter, String title, String url, int kind) {
        // ContextMenuActionListener's action 0 is the nine-row image-link menu, any other value the link menu.
        this.actions = new ContextMenuActionListener(activity, presenter, title, url, kind);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        actions.onClick(dialog, which);
    }
}
