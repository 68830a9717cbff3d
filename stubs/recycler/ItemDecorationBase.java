// Stand-in for a part of AndroidX RecyclerView.
package recycler;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds space around the items of a list and draws in it; by default no space and nothing drawn.
 */
public abstract class ItemDecorationBase {
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final ItemState state) {
        outRect.set(0, 0, 0, 0);
    }

    public void onDraw(final Canvas c, final RecyclerView parent) {
    }
}
