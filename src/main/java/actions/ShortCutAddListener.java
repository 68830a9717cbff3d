/*
 * Click listener for the start page's add cell; it builds a fresh ShortcutDialogAction around the
 * shortcut adapter and shows the add-shortcut dialog.
 */
package actions;

import android.view.View;

import app.browser.shortcut.ShortCutAdapter;
import app.browser2.ShortcutDialogAction;

/** The start page's "add" cell (kind 0): opens the add-shortcut dialog, prefilled with the current page. */
public final class ShortCutAddListener implements View.OnClickListener {
    public final ShortCutAdapter adapter;
    public final int kind;

    public ShortCutAddListener(ShortCutAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // A new dialog action per click means nothing is kept between clicks.
        new ShortcutDialogAction(adapter).showAddShortcutDialog();
    }
}
