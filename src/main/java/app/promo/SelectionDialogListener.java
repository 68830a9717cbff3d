package app.promo;

import android.content.DialogInterface;

/**
 * Tracks the tapped item and acts only on confirm, so tapping a row alone never starts anything.
 */
public abstract class SelectionDialogListener implements DialogInterface.OnClickListener {
    public int selectedIndex = 0;

    public abstract void onItemChosen(int index);

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Item taps give which >= 0 while buttons are negative constants; confirming with no tap
        // uses index 0.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            // Cancel current dialog
            dialog.dismiss();
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            // Confirm the current selection
            onItemChosen(selectedIndex);

        } else {
            // An item was selected from the list
            selectedIndex = which;
        }
    }
}
