/*
 * Adapts the address field's StringCallback to an ActionCallback built from whichever browser
 * object is passed in. accept hands the submitted text straight through, so all the handling lives
 * in ActionCallback.
 */
package webbrowser;

import app.browser2.BrowserViewContainer;
import app.files.ActionCallback;
import app.files.HomeFragment;
import callbacks.StringCallback;

/**
 * What the browser does with a submitted address: the web browser opens it (or searches for it),
 * and the current tab takes the focus back from the address field.
 */
public final class UrlEditListener implements StringCallback {
    public final ActionCallback action;

    public UrlEditListener(BrowserViewContainer browser) {
        this.action = new ActionCallback(browser);
    }

    public UrlEditListener(HomeFragment webBrowser) {
        this.action = new ActionCallback(webBrowser);
    }

    @Override
    public void accept(String text) {
        action.accept(text);
    }
}
