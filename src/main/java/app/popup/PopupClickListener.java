/*
 * Built with a chrome client and the pop-up's address. When the dialog's button is pressed, it
 * reads the client's tab store and picks how to open the address based on whether the current tab
 * is incognito.
 */
package app.popup;

import android.content.DialogInterface;

import app.browser.BaseTabsController;
import app.browser4.BrowserChromeClient;

/**
 * Kind 3: "Open" in the dialog that asks about a page's pop-up window (browserPopupHandling =
 * ask): the pop-up's address opens in a new tab, an incognito one when the current tab is
 * incognito.
 */
public final class PopupClickListener implements DialogInterface.OnClickListener {
    public final BrowserChromeClient client;
    public final int kind;
    public final String url;

    public PopupClickListener(BrowserChromeClient client, int kind, String url) {
        this.client = client;
        this.kind = kind;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // client.store is cast to BaseTabsController, so the client must hold a tabs controller by
        // the time the button is pressed.
        BaseTabsController tabs = (BaseTabsController) client.store;
        // An incognito current tab sends the address to openNewTab; otherwise it goes to addTab.
        if (tabs.isCurrentIncognito()) {
            tabs.openNewTab(url);
        } else {
            tabs.addTab(url);
        }
    }
}
