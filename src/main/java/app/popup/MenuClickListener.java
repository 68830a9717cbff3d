/*
 * Item click listener for a popup that first runs the inherited click handling with the popup,
 * then dismisses the popup's window.
 */
package app.popup;

import android.view.View;

import app.executor.ItemClickListener;

public final class MenuClickListener extends ItemClickListener {

    public final AnchoredPopup popup;

    public MenuClickListener(AnchoredPopup popup) {
        super(popup);
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        super.onClick(view);

        popup.popupWindow.dismiss();
    }
}
