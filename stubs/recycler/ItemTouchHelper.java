// Stand-in for a part of AndroidX RecyclerView.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Swipe and drag of a list's items: the list it is attached to, its callback and the recover
 * animations under way.
 */
public final class ItemTouchHelper {
    public Object callback;
    public RecyclerView recyclerView;
    public final ArrayList recoverAnimations = new ArrayList();
}
