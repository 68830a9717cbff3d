// Stand-in for a part of AndroidX RecyclerView.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

import view.compat.AccessibilityDelegateCompat;

/**
 * The accessibility behaviour of a list view; getItemDelegate is what its item views get.
 */
public class RecyclerAccessibilityBase extends AccessibilityDelegateCompat {
    public final RecyclerView list;
    public final RecyclerDelegate baseItemDelegate = new RecyclerDelegate();

    public RecyclerAccessibilityBase(RecyclerView list) {
        this.list = list;
    }

    public AccessibilityDelegateCompat getItemDelegate() {
        return this.baseItemDelegate;
    }
}
