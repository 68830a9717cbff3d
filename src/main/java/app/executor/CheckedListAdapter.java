/*
 * Supplies rows for a dialog's multi-choice list, marking each row as checked in the list view
 * from the dialog's checkedItems array every time the row is bound.
 */
package app.executor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertController$RecycleListView;

public final class CheckedListAdapter extends ArrayAdapter {
    public final AlertController$RecycleListView listView;
    public final AlertDialogImpl dialog;
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	View view = super.getView(position, convertView, parent);
        // Rows are only ever set checked here, never unchecked; a null checkedItems array leaves
        // the check state entirely to the list view.
        if(this.dialog.checkedItems != null && this.dialog.checkedItems[position]) {
        	this.listView.setItemChecked(position, true);
        }

        return view;
    }

    public CheckedListAdapter(AlertDialogImpl dialog, Context context, int resource, CharSequence[] objects, AlertController$RecycleListView listView) {
        // android.R.id.text1 is the TextView inside each row layout that receives the item's text.
        super(context, resource, android.R.id.text1, objects);
    	this.dialog = dialog;
        this.listView = listView;
    }
}
