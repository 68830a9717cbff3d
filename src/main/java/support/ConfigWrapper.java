/*
 * Answers each host call from the wrapped fragment, whose require methods throw
 * IllegalStateException when it is not attached, and keeps an optional notice view for dismiss().
 */
package support;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.b0_2;

import app.main.FragmentHost;

/**
 * Wraps a fragment as the host StartupHelper works with, and holds the view of a dismissible
 * notice the fragment shows.
 */
public final class ConfigWrapper implements FragmentHost {
    public final Object target;
    public Object view;

    public ConfigWrapper(Object target) {
        this.target = target;
    }

    @Override
    public Context getHostContext() {
        return ((Fragment) target).requireContext();
    }

    @Override
    public Activity getHostActivity() {
        return ((Fragment) target).requireActivity();
    }

    @Override
    public b0_2 getHostFragmentManager() {
        return ((Fragment) target).requireActivity();
    }

    /** Hides the notice. */
    public void dismiss() {
        // instanceof also rejects null, so calling dismiss() before a view was set does nothing.
        if (view instanceof View) {
            ((View) view).setVisibility(View.GONE);
        }
    }
}
