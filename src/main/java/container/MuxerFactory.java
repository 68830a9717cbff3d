/*
 * Each lifecycle call first calls the controller, then records the new state, so the query methods
 * report the last step completed. The controller is built lazily in onAttach and kept for later
 * attaches. Calls must come in order with onAttach first: onCreate2, onCreateView, onStart,
 * onResume, onPause and onStop use the controller without a null check. onDestroy and the back,
 * menu, configuration and multi-window calls allow for a missing one.
 */
package container;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.m51;

import fragment.LifecycleDelegate;

/**
 * One content view of the main screen (browser, files or downloads): it builds its view
 * controller on first attach and takes it through the lifecycle that MasterFragment drives.
 * The state flags tell MasterFragment which step the view needs next.
 */
public abstract class MuxerFactory implements LifecycleDelegate {
    /**
     * Comparisons such as state < CREATED and state >= CREATED depend on these values rising in
     * lifecycle order, with DESTROYED last.
     */
    public static final int NEW = 0;
    public static final int ATTACHED = 1;
    public static final int CREATED = 2;
    public static final int STARTED = 3;
    public static final int RESUMED = 4;
    public static final int DESTROYED = 5;

    public final int kind;
    /**
     * Null until the first onAttach; nothing here clears it, so a later attach reuses the same
     * controller.
     */
    public m51 delegate;
    public int state = NEW;

    public MuxerFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Builds the view controller this content view shows.
     */
    public abstract m51 onCreateView();

    public final boolean isDelegateSet() {
        return this.delegate != null;
    }

    public final boolean isDestroyed() {
        return this.state == DESTROYED;
    }

    /**
     * True only before the first onAttach.
     */
    @Override
    public final boolean isInPictureInPicture() {
        return this.state == NEW;
    }

    /**
     * True for NEW and ATTACHED, before any view has been created.
     */
    @Override
    public final boolean isFragmentReady() {
        return this.state < CREATED;
    }

    @Override
    public final boolean hasOptionsMenu() {
        // True after onCreateView and again after onStop, while the view exists but is not
        // started.
        return this.state == CREATED;
    }

    @Override
    public final boolean isHiddenState() {
        // True after onStart and again after onPause.
        return this.state == STARTED;
    }

    @Override
    public final boolean isMenuVisible() {
        return this.state == RESUMED;
    }

    @Override
    public final boolean isRemoving() {
        return this.state == DESTROYED;
    }

    @Override
    public final void onAttach(Context context) {
        // The abstract factory onCreateView() runs only on the first attach.
        if (this.delegate == null) {
            this.delegate = onCreateView();
        }
        this.delegate.onAttach(context);
        this.state = ATTACHED;
    }

    @Override
    public final void onCreate2(Bundle savedInstanceState) {
        this.delegate.x(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = this.delegate.createView(inflater, container, savedInstanceState);
        // The state moves only after the controller returns the view, so a throwing createView
        // leaves it at ATTACHED.
        this.state = CREATED;
        return view;
    }

    @Override
    public final View getView() {
        return this.delegate == null ? null : this.delegate.p();
    }

    @Override
    public final void onStart() {
        this.delegate.b();
        this.state = STARTED;
    }

    @Override
    public final void onResume() {
        this.delegate.onResume();
        this.state = RESUMED;
    }

    @Override
    public final void onPause() {
        this.delegate.onPause();
        // Pausing returns to STARTED, not CREATED, so onResume can follow without another onStart.
        this.state = STARTED;
    }

    @Override
    public final void onStop() {
        this.delegate.onStop();
        // The two controller calls run in this order. The state then falls back to CREATED, as
        // after onCreateView, so onStart may follow again.
        this.delegate.d();
        this.state = CREATED;
    }

    @Override
    public final void onDestroy() {
        // A content view that was never attached can still be destroyed and marked DESTROYED.
        if (this.delegate != null) {
            this.delegate.onDestroy();
        }
        this.state = DESTROYED;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saves only while a view exists. NEW and ATTACHED have none, and DESTROYED (5) is
        // excluded even though it passes the first test.
        if (this.state >= CREATED && this.state != DESTROYED) {
            this.delegate.w(outState);
        }
    }

    @Override
    public final boolean handleBackPressed() {
        // With no controller yet, back is reported as not handled; the menu methods below do the
        // same.
        return this.delegate != null && this.delegate.e();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        if (this.delegate != null) {
            this.delegate.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        return this.delegate != null && this.delegate.n(menu, inflater);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return this.delegate != null && this.delegate.g(item);
    }

    @Override
    public final void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        if (this.delegate != null) {
            this.delegate.f(isInMultiWindowMode);
        }
    }
}
