// Stand-in for a part of AndroidX AppCompat.
package app.executor;

import android.content.DialogInterface;

/**
 * The parameters of an alert dialog's item list: which items are checked and who hears a click.
 */
public final class AlertDialogImpl {
    public boolean[] checkedItems;
    public DialogInterface.OnClickListener clickListener;
    // A single-choice list keeps the dialog open on click.
    public boolean isSingleChoice;
}
