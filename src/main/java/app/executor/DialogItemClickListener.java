package app.executor;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import m.ListPickerDialog;

/**
 * Handles list item clicks for two kinds of dialog, selected by the position field. A value of 0
 * means an AlertDialogImpl list shown through an AlertDialogController, and any other value means
 * a ListPickerDialog. owner and host must have the matching types for the chosen mode.
 */
public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * This field selects the mode and is not a row position; the clicked row arrives as index.
     */
    public final int position;
    public final Object owner;
    public final Object host;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int index, long id) {
        switch(this.position) {
            case 0: {
                AlertDialogImpl handler = (AlertDialogImpl) this.owner;
                DialogInterface.OnClickListener clickListener = handler.clickListener;
                AlertDialogController controller = (AlertDialogController) this.host;
                clickListener.onClick(controller.dialog, index);
                // Single-choice lists stay open so the choice can still be changed, while other
                // lists close after the callback runs.
                if(!handler.isSingleChoice) {
                    controller.dialog.dismiss();
                }
                break;
            } 

            default: {
                ListPickerDialog handler = (ListPickerDialog) this.owner;
                handler.listView.setSelection(index);
                AdapterView parent = handler.listView;
                // Replays the click on the picker's own list only if that list has a listener,
                // passing the adapter's id for the row; the picker is dismissed either way.
                if(parent.getOnItemClickListener() != null){
                	parent.performItemClick(view, index, handler.adapter.getItemId(index));
                }
                handler.dismiss();
                break;
            } 
        }
    }

    public DialogItemClickListener(Object owner, int position, Object host) {
        super();
        this.position = position;
        this.owner = owner;
        this.host = host;
    }
}
