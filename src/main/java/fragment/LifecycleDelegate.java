/*
 * Declares the calls a fragment-like object takes: lifecycle steps, options-menu hooks and queries
 * about hidden, removing, picture-in-picture and ready state. It also declares a back-press hook
 * that returns a boolean. Unlike Fragment, its options-menu creation returns a boolean.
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

public interface LifecycleDelegate {
    boolean isHiddenState();

    boolean hasOptionsMenu();
    boolean isMenuVisible();
    boolean isRemoving();
    boolean isInPictureInPicture();

    boolean isFragmentReady();

    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    View getView();
    void onDestroy();
    void onAttach(Context context);
    /**
     * Takes the saved state Bundle; it is named differently from the other lifecycle methods, so
     * implementers must use this exact name.
     */
    void onCreate2(Bundle savedInstanceState);
    void onSaveInstanceState(Bundle outState);
    boolean handleBackPressed();
    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void onConfigurationChanged(Configuration newConfig);
    boolean onCreateOptionsMenu(Menu menu, MenuInflater inflater);
    boolean onOptionsItemSelected(MenuItem item);
    void onMultiWindowModeChanged(boolean isInMultiWindowMode);
}
