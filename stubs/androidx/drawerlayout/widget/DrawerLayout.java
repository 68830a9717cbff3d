// Stand-in for androidx.drawerlayout.widget.DrawerLayout (AndroidX DrawerLayout): a frame whose start/end gravity children are drawers that open and close over the content.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * This stub extends FrameLayout and draws no scrim or shadow, unlike DrawerLayout, which is a
 * ViewGroup of its own.
 */
public class DrawerLayout extends FrameLayout {
    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;
    public static final int LOCK_MODE_LOCKED_OPEN = 2;

    // Told when a drawer slides, opens (onViewAttached) and closes (onViewDetached).
    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onViewAttached(View drawerView);

        void onViewDetached(View drawerView);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        boolean open;
        int lockMode;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof FrameLayout.LayoutParams) {
                this.gravity = ((FrameLayout.LayoutParams) source).gravity;
            }
        }
    }

    public ArrayList Q;
    float drawerElevation;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawerView(child)) {
            child.setVisibility(p(child) ? View.VISIBLE : View.INVISIBLE);
            if (drawerElevation > 0) {
                child.setElevation(drawerElevation);
            }
        }
    }

    static boolean isDrawerView(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (!(lp instanceof FrameLayout.LayoutParams)) {
            return false;
        }
        int layoutGravity = ((FrameLayout.LayoutParams) lp).gravity;
        if (layoutGravity == -1) {
            // No layout_gravity: the content, not a drawer.
            return false;
        }
        int gravity = Gravity.getAbsoluteGravity(layoutGravity, child.getLayoutDirection());
        return (gravity & Gravity.HORIZONTAL_GRAVITY_MASK & (Gravity.LEFT | Gravity.RIGHT)) != 0
                && (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) != Gravity.CENTER_HORIZONTAL;
    }

    private static LayoutParams params(View drawer) {
        if (drawer == null || !(drawer.getLayoutParams() instanceof LayoutParams) || !isDrawerView(drawer)) {
            throw new IllegalArgumentException("View " + drawer + " is not a sliding drawer");
        }
        return (LayoutParams) drawer.getLayoutParams();
    }

    // isDrawerOpen(drawer)
    public static boolean p(View drawer) {
        // A view that is not a drawer gives false here, where DrawerLayout throws
        // IllegalArgumentException.
        ViewGroup.LayoutParams lp = drawer.getLayoutParams();
        return lp instanceof LayoutParams && ((LayoutParams) lp).open;
    }

    // addDrawerListener(listener)
    public final void a(DrawerListener listener) {
        if (listener == null) {
            return;
        }
        if (Q == null) {
            Q = new ArrayList();
        }
        Q.add(listener);
    }

    // openDrawer(drawer, animate)
    public final void r(View drawer, boolean animate) {
        // The animate flag is ignored, so the drawer opens at once, while DrawerLayout slides it
        // open when animate is true.
        setOpen(drawer, true);
    }

    // closeDrawer(drawer)
    public final void c(View drawer) {
        // The drawer closes at once here, while DrawerLayout's closeDrawer(View) animates the
        // close.
        setOpen(drawer, false);
    }

    // setDrawerLockMode(mode) for one drawer: locked closed closes it, locked open opens it.
    public final void t(View drawer, int lockMode) {
        params(drawer).lockMode = lockMode;
        if (lockMode == LOCK_MODE_LOCKED_CLOSED) {
            setOpen(drawer, false);
        } else if (lockMode == LOCK_MODE_LOCKED_OPEN) {
            setOpen(drawer, true);
        }
    }

    // getDrawerLockMode(drawer)
    public final int i(View drawer) {
        return params(drawer).lockMode;
    }

    public void setDrawerElevation(float elevation) {
        drawerElevation = elevation;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawerView(child)) {
                child.setElevation(elevation);
            }
        }
    }

    private void setOpen(View drawer, boolean open) {
        LayoutParams lp = params(drawer);
        if (lp.open == open) {
            return;
        }
        lp.open = open;
        drawer.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
        if (open) {
            drawer.bringToFront();
        }
        if (Q != null) {
            for (Object o : new ArrayList(Q)) {
                DrawerListener listener = (DrawerListener) o;
                // This stub makes one slide call per change, with offset 1 or 0, while
                // DrawerLayout reports every step of the slide and also calls
                // onDrawerStateChanged.
                listener.onDrawerSlide(drawer, open ? 1f : 0f);
                if (open) {
                    listener.onViewAttached(drawer);
                } else {
                    listener.onViewDetached(drawer);
                }
            }
        }
    }

    // A touch outside the open drawers closes the ones that are not locked open (the scrim tap).
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Drawers close on the down event here, while DrawerLayout closes them with a slide when a
        // tap on the content is released.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            boolean closed = false;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (isDrawerView(child) && p(child) && params(child).lockMode != LOCK_MODE_LOCKED_OPEN) {
                    float x = ev.getX();
                    float y = ev.getY();
                    if (x < child.getLeft() || x >= child.getRight() || y < child.getTop() || y >= child.getBottom()) {
                        setOpen(child, false);
                        closed = true;
                    }
                }
            }
            if (closed) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
