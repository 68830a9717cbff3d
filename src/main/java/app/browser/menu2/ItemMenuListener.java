/*
 * Handles taps on a link item menu. Positions 0–4 open the link in a new or the current tab, copy
 * it, show it in a WebView dialog with the current tab's URL, or share it. Any other position does
 * nothing.
 */
package app.browser.menu2;

import android.app.Activity;
import android.content.DialogInterface;

import app.browser.BaseTabsController;
import app.webview.ToolbarCallbacks;
import app.logging.BrowserUtils;

import intents.IntentHelper;

public final class ItemMenuListener extends ActivityClickListener {

    /**
     * Both fields must be set after construction and before a tap. Presenter is cast to
     * BaseTabsController by the tab and WebView entries, and link is read at click time.
     */
    public ToolbarCallbacks presenter;
    public String link;

    public ItemMenuListener(Activity context) {
        super(context);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        final ToolbarCallbacks presenter = this.presenter;
        final String link = this.link;

        switch (which) {
            case 0: {
                // Open in a new tab
                ((BaseTabsController) presenter).addTab(link);
                break;
            }
            case 1: {
                // Open in current tab
                ((BaseTabsController) presenter).loadUrlInCurrentTab(link);
                break;
            }

            case 2: {
                // Copy link to clipboard
                copyToClipboard(link);
                break;
            }
            case 3: {
                // Open in a WebView
                BrowserUtils.openWebViewDialog(activity, link, ((BaseTabsController) presenter).getCurrentUrl());
                break;
            }
            case 4: {
                // Share link
                IntentHelper.shareText(activity, link);
                break;
            }

        }
    }
}
