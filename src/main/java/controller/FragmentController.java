package controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import app.browser2.BrowserViewContainer;

/**
 * A browser content view driven straight by a fragment (AppStartFragment): the fragment's
 * lifecycle calls under the content view's own names.
 */
public abstract class FragmentController extends BrowserViewContainer {

    /** True when the view consumed a back press. */
    public final boolean isFragmentReady() {
        return e();
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    public final void onCreate2(Bundle savedInstanceState) {
        x(savedInstanceState);
    }

    public final void onStart() {
        b();
    }

    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        n(menu, inflater);
    }

    public final void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        f(isInMultiWindowMode);
    }

    public final void onSaveInstanceState(Bundle outState) {
        w(outState);
    }
}
