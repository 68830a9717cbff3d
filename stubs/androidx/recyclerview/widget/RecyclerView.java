// Stand-in for androidx.recyclerview.widget.RecyclerView (AndroidX RecyclerView): a scrolling ViewGroup that creates and binds a holder for each item of its
// adapter (recycler.ItemAdapter), lays them out in a row or column and rebinds them when the adapter reports a change.
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.WeakHashMap;

import recycler.ItemAdapter;
import recycler.ItemAnimator;
import recycler.ItemDecorationBase;
import recycler.ItemLayoutParams;
import recycler.ItemViewHolder;

import valnonix.apps.vd.R;

public class RecyclerView extends ViewGroup {
    // Told by the adapter when its items change.
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        /**
         * AndroidX leaves this empty, while this stub forwards a move to onChanged, so the whole
         * list is rebuilt.
         */
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    }

    static final WeakHashMap<View, ItemViewHolder> HOLDERS = new WeakHashMap<>();

    ItemAdapter adapter;
    LinearLayoutManager layoutManager;
    ItemAnimator itemAnimator;
    final ArrayList<ItemDecorationBase> decorations = new ArrayList<>();
    final ArrayList<ItemViewHolder> holders = new ArrayList<>();
    final ArrayList<Rect> offsets = new ArrayList<>();
    final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebind();
        }
    };
    final int touchSlop;
    int contentSize;
    float lastTouch;
    boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (attrs != null) {
            // app:layoutManager names the layout manager the XML asks for (with app:spanCount for a grid).
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RecyclerView);
            String name = a.getString(R.styleable.RecyclerView_layoutManager);
            int orientation = a.getInt(R.styleable.RecyclerView_android_orientation, LinearLayoutManager.VERTICAL);
            // A name ending in neither manager leaves layoutManager null, which vertical() treats
            // as a column, while AndroidX instantiates the named class by reflection and lays out
            // nothing without a manager.
            if (name != null && name.endsWith("GridLayoutManager")) {
                layoutManager = new GridLayoutManager(context, a.getInt(R.styleable.RecyclerView_spanCount, 1));
            } else if (name != null && name.endsWith("LinearLayoutManager")) {
                layoutManager = new LinearLayoutManager(orientation);
            }
            a.recycle();
        }
    }

    // getChildViewHolderInt(child)
    public static ItemViewHolder K(View child) {
        return child == null ? null : HOLDERS.get(child);
    }

    public void setAdapter(ItemAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        rebind();
    }

    public ItemAdapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    // The item animator (none unless set): items are rebound in place, without animation.
    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    // addItemDecoration(decoration)
    public void g(ItemDecorationBase decoration) {
        decorations.add(decoration);
        requestLayout();
        invalidate();
    }

    // Columns of a vertical grid (GridLayoutManager), 1 for a plain row or column.
    int span() {
        // A horizontal GridLayoutManager gets a single line here, while AndroidX spreads its spans
        // down the height.
        return vertical() && layoutManager instanceof GridLayoutManager ? Math.max(1, ((GridLayoutManager) layoutManager).spanCount) : 1;
    }

    boolean vertical() {
        return layoutManager == null || layoutManager.p == LinearLayoutManager.VERTICAL;
    }

    // Drops the old holders and creates and binds one per adapter item, in order.
    void rebind() {
        for (ItemViewHolder holder : holders) {
            HOLDERS.remove(holder.itemView);
            if (adapter != null) {
                adapter.onViewRecycled(holder);
            }
        }
        holders.clear();
        removeAllViews();
        if (adapter != null) {
            int count = adapter.getItemCount();
            for (int i = 0; i < count; i++) {
                int type = adapter.getItemViewType(i);
                ItemViewHolder holder = adapter.onCreateViewHolder(this, type);
                holder.viewType = type;
                holder.position = i;
                adapter.onBindViewHolder(holder, i);
                View view = holder.itemView;
                HOLDERS.put(view, holder);
                holders.add(holder);
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (!(lp instanceof ItemLayoutParams)) {
                    lp = lp == null
                            ? new ItemLayoutParams(vertical() ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, vertical() ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT)
                            : new ItemLayoutParams(lp);
                }
                addView(view, lp);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof ItemLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new ItemLayoutParams(p);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ItemLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean vertical = vertical();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        offsets.clear();
        int total = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int cross = 0;
        int span = span();
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / span;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect offset = new Rect();
            for (ItemDecorationBase decoration : decorations) {
                Rect r = new Rect();
                // The state argument is always null in this stub, while AndroidX passes a
                // RecyclerView.State.
                decoration.getItemOffsets(r, child, this, null);
                offset.left += r.left;
                offset.top += r.top;
                offset.right += r.right;
                offset.bottom += r.bottom;
            }
            offsets.add(offset);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int hPad = getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + offset.left + offset.right;
            int vPad = getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + offset.top + offset.bottom;
            int childWidthSpec = span > 1
                    ? getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), hPad - getPaddingLeft() - getPaddingRight(), lp.width)
                    : vertical
                    ? getChildMeasureSpec(widthMeasureSpec, hPad, lp.width)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeightSpec = vertical
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : getChildMeasureSpec(heightMeasureSpec, vPad, lp.height);
            if (!vertical && lp.width > 0) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
            }
            if (vertical && lp.height > 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            }
            child.measure(childWidthSpec, childHeightSpec);
            if (span > 1) {
                // A grid row is as high as its highest cell.
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + offset.top + offset.bottom);
                if (i % span == span - 1 || i == getChildCount() - 1) {
                    total += rowHeight;
                    rowHeight = 0;
                }
                cross = width;
            } else if (vertical) {
                total += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + offset.top + offset.bottom;
                cross = Math.max(cross, child.getMeasuredWidth() + hPad);
            } else {
                total += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + offset.left + offset.right;
                cross = Math.max(cross, child.getMeasuredHeight() + vPad);
            }
        }
        contentSize = total;
        int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? width
                : vertical ? Math.min(cross, MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST ? width : cross)
                : Math.min(total, MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST ? width : total);
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? height
                : vertical ? Math.min(total, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? height : total)
                : Math.min(cross, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? height : cross);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = vertical();
        int pos = vertical ? getPaddingTop() : getPaddingLeft();
        int span = span();
        int cellWidth = (r - l - getPaddingLeft() - getPaddingRight()) / span;
        int rowBottom = pos;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            Rect offset = i < offsets.size() ? offsets.get(i) : new Rect();
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (span > 1) {
                if (i % span == 0) {
                    pos = rowBottom;
                }
                int top = pos + lp.topMargin + offset.top;
                int left = getPaddingLeft() + (i % span) * cellWidth + lp.leftMargin + offset.left;
                child.layout(left, top, left + cw, top + ch);
                rowBottom = Math.max(rowBottom, top + ch + lp.bottomMargin + offset.bottom);
            } else if (vertical) {
                int top = pos + lp.topMargin + offset.top;
                int left = getPaddingLeft() + lp.leftMargin + offset.left;
                child.layout(left, top, left + cw, top + ch);
                pos = top + ch + lp.bottomMargin + offset.bottom;
            } else {
                int left = pos + lp.leftMargin + offset.left;
                int top = getPaddingTop() + lp.topMargin + offset.top;
                child.layout(left, top, left + cw, top + ch);
                pos = left + cw + lp.rightMargin + offset.right;
            }
        }
        scrollToClamped(vertical ? getScrollY() : getScrollX());
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        // Only onDraw runs here, and onDrawOver is never called, unlike AndroidX.
        for (ItemDecorationBase decoration : decorations) {
            decoration.onDraw(c, this);
        }
    }

    int maxScroll() {
        return Math.max(0, contentSize - (vertical() ? getHeight() : getWidth()));
    }

    void scrollToClamped(int position) {
        int p = Math.max(0, Math.min(maxScroll(), position));
        if (vertical()) {
            scrollTo(0, p);
        } else {
            scrollTo(p, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float coord = vertical() ? ev.getY() : ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch = coord;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(coord - lastTouch) > touchSlop && maxScroll() > 0) {
                    dragging = true;
                    lastTouch = coord;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float coord = vertical() ? ev.getY() : ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch = coord;
                return true;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (lastTouch - coord);
                lastTouch = coord;
                scrollToClamped((vertical() ? getScrollY() : getScrollX()) + delta);
                return true;
            default:
                dragging = false;
                return true;
        }
    }
}
