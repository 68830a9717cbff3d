package listeners;

import app.popup.AnchoredPopup;

/**
 * The click listener of a popup menu's items (app.executor.ItemClickListener kind 14): the popup's
 * item filter sees the clicked id, then the listener registered for it runs.
 */
public class ItemClickListener extends app.executor.ItemClickListener {
    public ItemClickListener(AnchoredPopup popup) {
        super(popup);
    }
}
