/*
 * Opens the add-shortcut edit dialog, pre-filled with the current tab's title and URL. The source
 * decides where those values come from: kind 0 reads from a BrowserViewContainer, and kind 1 reads
 * from a ShortCutAdapter's model browser and uses the adapter's activity. The action itself is
 * passed to the dialog.
 */
package app.browser2;

import init.AppInitializer;

import app.logging.BrowserUtils;

import valnonix.apps.vd.R;

import v4.ActionBase;

import app.browser.shortcut.ShortCutAdapter;

public final class ShortcutDialogAction extends ActionBase {

    public int kind;
    /**
     * The runtime type of source must match kind, because each branch casts it without checking.
     */
    public final Object source;

    public ShortcutDialogAction(final int kind, final Object source) {
        super(0);
        this.kind = kind;
        this.source = source;
    }

    public ShortcutDialogAction(final BrowserViewContainer source) {
        this(0, source);
    }

    public ShortcutDialogAction(final ShortCutAdapter source) {
        this(1, source);
    }


    public final void showAddShortcutDialog() {
        switch (this.kind) {
            case 0:
                final String currentTitle = ((BrowserViewContainer) this.source).tabManager.getCurrentTitle();
                final String currentUrl = ((BrowserViewContainer) this.source).tabManager.getCurrentUrl();
                // This action is passed as the dialog's callback, so it acts on the dialog's
                // result.
                BrowserUtils.createShortcutEditDialog(((BrowserViewContainer) this.source).y(), R.string.browserViewContainerShortCutEditDialogAddTitle, currentTitle, currentUrl, this).show();
                return;

            default:
                // When the current URL is blank, both title and URL become empty. The dialog then
                // opens empty instead of showing a title for a page that has no URL.
                final String currentTitle3 = AppInitializer.isBlank(((ShortCutAdapter) this.source).model.browser.tabManager.getCurrentUrl()) ? "" : ((ShortCutAdapter) this.source).model.browser.tabManager.getCurrentTitle();
                final String currentUrl2 = !AppInitializer.isBlank(((ShortCutAdapter) this.source).model.browser.tabManager.getCurrentUrl()) ? ((ShortCutAdapter) this.source).model.browser.tabManager.getCurrentUrl() : "";
                BrowserUtils.createShortcutEditDialog(((ShortCutAdapter) this.source).activity, R.string.browserViewContainerShortCutEditDialogAddTitle, currentTitle3, currentUrl2, this).show();
                return;
        }
    }
}
