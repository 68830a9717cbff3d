/*
 * Replaces the RecyclerView's item accessibility delegate with a mode-0 AccessibilityDelegate. It
 * keeps the base class's baseItemDelegate so the new delegate can forward to it.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import recycler.RecyclerAccessibilityBase;
import recycler.RecyclerDelegate;
import view.compat.AccessibilityDelegateCompat;

public final class RecyclerAccessibilityHelper extends RecyclerAccessibilityBase {
    public final RecyclerView recyclerView;
    public final RecyclerDelegate originalItemDelegate;
    public final AccessibilityDelegate itemDelegate;

    public RecyclerAccessibilityHelper(RecyclerView recyclerView) {
        super(recyclerView);
        // Saved before itemDelegate is created, because mode 0 forwards through this field.
        originalItemDelegate = baseItemDelegate;
        itemDelegate = new AccessibilityDelegate(0, this);
        this.recyclerView = recyclerView;
    }

    @Override
    public final AccessibilityDelegateCompat getItemDelegate() {
        return itemDelegate;
    }
}
