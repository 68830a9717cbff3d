// Stand-in for a part of AndroidX RecyclerView.
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Places a list's child views; a child's position is the one its view holder was bound at.
 */
public abstract class ViewLayoutManager {
    public abstract int getChildCount();

    public static int getPosition(View view) {
        return RecyclerView.K(view).getPosition();
    }
}
