/*
 * Records the tapped row's position in options as the holder's selection, then retints every row
 * so only the tapped one shows as selected.
 */
package common;

import android.view.View;

import java.util.ArrayList;

import app.dialog.DialogFactory;
import app.dialog.StorageDialogHolder;

/**
 * Kind 4: a tap on a storage row selects that storage and marks only its row as selected.
 */
public final class StorageOptionClickListener implements View.OnClickListener {
    public final ArrayList options;
    public final StorageDialogHolder holder;
    public final int kind;

    public StorageOptionClickListener(ArrayList options, StorageDialogHolder holder, int kind) {
        this.options = options;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // For views, indexOf's equals test is identity; a view that is not in the list gives -1.
        this.holder.selectedIndex = this.options.indexOf(view);
        for (Object option : this.options) {
            // Every row is retinted, so the previously selected row loses its selected tint.
            DialogFactory.tintStorageIcons((View) option, option == view);
        }
    }
}
