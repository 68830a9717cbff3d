/*
 * Forwards fragment lifecycle, menu and configuration callbacks to the FragmentController that
 * each subclass supplies. Each lifecycle override calls the superclass first and then the
 * controller, so the controller acts after the fragment has entered that state. The controller
 * also builds the fragment's view. Every callback fetches the controller anew and dereferences it
 * without a null check.
 */
package fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.browser2.BrowserViewContainer;

import controller.FragmentController;

public abstract class DelegateFragment extends Fragment {

    /**
     * Called in every callback from onAttach on, so it must return a non-null controller for the
     * fragment's whole lifetime.
     */
    public abstract FragmentController getController();

    public final boolean isReady() {
        return getController().e();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the controller becomes the fragment's view; the superclass version
        // is not called.
        return getController().createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getController().x(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getController().onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        getController().b();
    }

    @Override
    public final void onResume() {
        super.onResume();
        getController().onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        getController().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        getController().onStop();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getController().onConfigurationChanged(newConfig);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The superclass is not called; the controller alone fills the options menu.
        getController().n(menu, inflater);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Assigning the controller to BrowserViewContainer means FragmentController is a subtype
        // of it; accept receives only the item id.
        BrowserViewContainer container = getController();
        container.accept(item.getItemId());
        // Returns true for every item, so each selection counts as handled whatever accept did
        // with the id.
        return true;
    }

    @Override
    public final void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        getController().f(isInMultiWindowMode);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        getController().onAttach(context);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getController().w(outState);
    }
}
