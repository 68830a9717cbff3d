// Stand-in for a part of AndroidX Preference.
package app.ui;

import android.content.DialogInterface;

/** A dialog with a list of choices whose positive action reads the row last clicked. */
public abstract class ListChoiceDialog implements DialogInterface.OnClickListener {
    public int clickedIndex = -1;
}
