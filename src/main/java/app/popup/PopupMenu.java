/*
 * Base popup menu that sets up the shared click listener, the item view map and the anchor.
 * Subclasses supply the item ids and the layout resource that show() inflates.
 */
package app.popup;

import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.HashMap;

public abstract class PopupMenu extends AnchoredPopup {

    public PopupMenu(View anchor) {
        clickListener = new MenuClickListener(this);
        itemViews = new HashMap<>();
        this.anchor = anchor;
        // The default filter delegates to isItemVisible, which rejects every id unless a subclass
        // overrides it.
        itemFilter = itemId -> isItemVisible(itemId);
    }

    public boolean isItemVisible(int itemId) {
        return false;
    }

    /**
     * The toolbar constructor takes its filter from the caller instead of using isItemVisible.
     */
    public PopupMenu(MaterialToolbar anchor, ItemFilter itemFilter) {
        clickListener = new MenuClickListener(this);
        itemViews = new HashMap<>();
        this.anchor = anchor;
        this.itemFilter = itemFilter;
    }

    public abstract int[] getItemIds();

    public abstract int getLayoutRes();
}
