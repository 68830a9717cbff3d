// Stand-in for a part of AndroidX AppCompat.
package m;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A dropdown list shown in a popup; picking an item selects it and closes the popup.
 */
public class ListPickerDialog {
    public ListView listView;
    public ListAdapter adapter;
    public PopupWindow popup;

    public void dismiss() {
        if (this.popup != null) {
            this.popup.dismiss();
        }
    }
}
