// Stand-in for a part of AndroidX AppCompat.
package base;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.MaterialToolbar;

import events.ViewEventListener;
import host.ActivityHolder;

/**
 * Ties the toolbar's navigation button to the start drawer: it follows the drawer's slide and
 * state, and toggles it.
 */
public final class DrawerToggleHelper implements ViewEventListener {
    public final Activity activity;
    public final DrawerLayout drawerLayout;
    public final MaterialToolbar toolbar;
    public final Delegate delegate = new Delegate();

    public DrawerToggleHelper(Activity activity, DrawerLayout drawerLayout, MaterialToolbar toolbar) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
    }

    /**
     * The navigation icon's position between "closed" (0) and "open" (1).
     */
    public static final class Delegate {
        public float position;
        public boolean open;

        public void refresh() {
            this.position = this.open ? 1f : 0f;
        }
    }

    public final void syncState() {
        this.delegate.refresh();
    }

    /**
     * AppCompat's ActionBarDrawerToggle opens or closes the start drawer itself, going by its
     * visibility and lock mode, but this stub hands the toggle to the activity.
     */
    public final void toggle() {
        ((ActivityHolder) this.activity).toggleDrawer();
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        this.delegate.position = Math.min(1f, Math.max(0f, slideOffset));
    }

    @Override
    public final void onViewAttached(View drawerView) {
        this.delegate.open = true;
        syncState();
    }

    @Override
    public final void onViewDetached(View drawerView) {
        this.delegate.open = false;
        syncState();
    }

    @Override
    public final void onReset() {
    }
}
