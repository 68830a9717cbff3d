/*
 * Exposes SyncDialogItems.items itself, so both names refer to one list object.
 */
package share;

import java.util.List;

import app.browser.menu2.SyncDialogItems;

/** The targets the bookmarks can be shared with: the rows of the sync dialog (import, export). */
public final class ShareHelper {
    public static final List instance = SyncDialogItems.items;

    private ShareHelper() {
    }
}
