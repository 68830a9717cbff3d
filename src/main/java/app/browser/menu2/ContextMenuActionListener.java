/*
 * Handles taps on a long-press context menu for a link or an image. Action 0 selects the
 * nine-entry link menu, every other value selects the six-entry image menu, and which is the
 * tapped entry's position. Entries open the URL or link text in tabs or a WebView dialog, copy it,
 * share it or hand it to an external app. Tab and WebView entries cast presenter to
 * BaseTabsController, so presenter must be one for those taps.
 */
package app.browser.menu2;

import android.app.Activity;
import android.content.DialogInterface;

import app.browser.BaseTabsController;
import app.webview.ToolbarCallbacks;
import app.logging.BrowserUtils;

import intents.IntentHelper;

public final class ContextMenuActionListener extends ActivityClickListener {

    private static final int ACTION_LINK = 0;

    public final int action;

    /**
     * Every tab-related entry casts this field to BaseTabsController, so it must be one for those
     * entries to work.
     */
    public final ToolbarCallbacks presenter;
    /**
     * Address of the link or image; title holds the link text or the image title.
     */
    public final String url;
    public final String title;

    public ContextMenuActionListener(Activity context, ToolbarCallbacks presenter, String title, String url, int action) {
        super(context);
        this.action = action;
        this.presenter = presenter;
        this.url = url;
        this.title = title;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        final String url = this.url;
        final String title = this.title;
        final Activity activity = this.activity;
        final ToolbarCallbacks presenter = this.presenter;

        switch (action) {
            case ACTION_LINK: {
                // Positions 0–8 of the link menu; any other which value does nothing.
                switch (which) {
                    case 0: {
                        // Open in a new tab
                        ((BaseTabsController) presenter).addTab(url);
                        break;
                    }
                    // Entries 1 and 2 pass the link text in title, not url, to addTab and
                    // loadUrlInCurrentTab.
                    case 1: {
                        ((BaseTabsController) presenter).addTab(title);
                        break;
                    }

                    case 2: {
                        // Open in current tab
                        ((BaseTabsController) presenter).loadUrlInCurrentTab(title);
                        break;
                    }
                    case 3: {
                        // Copy link address
                        copyToClipboard(url);
                        break;
                    }
                    case 4: {
                        // Copy link text
                        copyToClipboard(title);
                        break;
                    }
                    case 5: {
                        // Open in a WebView
                        BrowserUtils.openWebViewDialog(activity, url, ((BaseTabsController) presenter).getCurrentUrl());
                        break;
                    }
                    case 6: {
                        // Open link text in a WebView
                        BrowserUtils.openWebViewDialog(activity, title, ((BaseTabsController) presenter).getCurrentUrl());
                        break;
                    }
                    case 7: {
                        // Share link
                        IntentHelper.shareText(activity, url);
                        break;
                    }
                    case 8: {
                        // Open with an external app
                        IntentHelper.openWithExternalApp(activity, url);
                        break;
                    }

                }
                break;
            }

            default: {
                // Image menu with positions 0–5, where url is the image address and title is its
                // title; values past 5 do nothing.
                switch (which) {
                    case 0: {
                        // Open image in a new tab
                        ((BaseTabsController) presenter).addTab(url);
                        break;
                    }
                    case 1: {
                        // Copy image address
                        copyToClipboard(url);
                        break;
                    }
                    case 2: {
                        // Copy image title
                        copyToClipboard(title);
                        break;
                    }
                    case 3: {
                        // Open in a WebView
                        BrowserUtils.openWebViewDialog(activity, url, ((BaseTabsController) presenter).getCurrentUrl());
                        break;
                    }
                    case 4: {
                        // Share link
                        IntentHelper.shareText(activity, url);
                        break;
                    }
                    case 5: {
                        // Open with an external app
                        IntentHelper.openWithExternalApp(activity, url);
                        break;
                    }
                }
                break;
            }

        }
    }
}
