// Stand-in for a part of AndroidX RecyclerView.
package h4;

import android.view.ViewGroup;

/** A list row's layout size (RecyclerView.LayoutParams). */
public class ItemLayoutParams extends ViewGroup.MarginLayoutParams {
    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
