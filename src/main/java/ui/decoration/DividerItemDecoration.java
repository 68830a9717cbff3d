/*
 * Draws a drawable divider between the items of a list laid out by a LinearLayoutManager in either
 * orientation. getItemOffsets reserves space before each item except the first: one divider's
 * intrinsic width or height, depending on orientation. onDraw paints the divider in the space just
 * after each child, with the option of skipping the last one. The parent's layout manager must be
 * a LinearLayoutManager, since both methods cast it.
 */
package ui.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import recycler.ItemDecorationBase;
import recycler.ItemLayoutParams;
import recycler.ItemState;
import recycler.ItemViewHolder;

public final class DividerItemDecoration extends ItemDecorationBase {
    public final Drawable divider;
    /**
     * When false, no divider is drawn after the last visible child.
     */
    public final boolean drawLast;

    public DividerItemDecoration(InsetDrawable insetDrawable, boolean drawLast) {
        divider = insetDrawable;
        this.drawLast = drawLast;
    }

    @Override
    public final void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final ItemState state) {
        super.getItemOffsets(outRect, view, parent, state);

        // The first item gets no leading divider
        ItemViewHolder itemViewHolder = RecyclerView.K(view);
        // A view with no holder is not treated as the first item and still gets the offset.
        if (itemViewHolder != null && itemViewHolder.getPosition() == 0) {
            return;
        }

        LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
        int orientation = manager.p;

        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // Horizontal lists reserve the divider's width to the left of each item; vertical
            // lists reserve its height above it.
            outRect.left = divider.getIntrinsicWidth();
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = divider.getIntrinsicHeight();
        }
    }

    @Override
    public final void onDraw(Canvas c, final RecyclerView parent) {
        LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
        int orientation = manager.p;

        if (orientation == LinearLayoutManager.HORIZONTAL) {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();

            // With drawLast false, the loop stops one child early; for example, 5 children draw 4
            // dividers.
            for (int i = 0; i < parent.getChildCount() - (drawLast ? 0 : 1); i++) {
                View child = parent.getChildAt(i);
                ItemLayoutParams params = (ItemLayoutParams) child.getLayoutParams();
                // The divider starts at the child's right edge plus its right margin and spans the
                // parent's height inside its padding.
                int left = child.getRight() + params.rightMargin;
                int right = left + divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }

        if (orientation == LinearLayoutManager.VERTICAL) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            for (int i = 0; i < parent.getChildCount() - (drawLast ? 0 : 1); i++) {
                View child = parent.getChildAt(i);
                ItemLayoutParams params = (ItemLayoutParams) child.getLayoutParams();
                // In vertical lists, the divider starts below the child's bottom margin and spans
                // the parent's width inside its padding.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }
}
