// Stand-in for a part of AndroidX RecyclerView.
package recycler;

import android.view.ViewGroup;

/**
 * Layout params of a list item view.
 */
public class ItemLayoutParams extends ViewGroup.MarginLayoutParams {
    public ItemLayoutParams(final int width, final int height) {
        super(width, height);
    }

    public ItemLayoutParams(final ViewGroup.LayoutParams source) {
        super(source);
    }
}
