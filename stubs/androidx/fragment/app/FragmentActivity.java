// Stand-in for androidx.fragment.app.FragmentActivity (AndroidX Fragment): an activity that hosts fragments and dispatches their lifecycle, menus and results.
package androidx.fragment.app;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.h_2;

import java.util.HashMap;

public abstract class FragmentActivity extends h_2 {
    v0_2 fragments;
    final HashMap<Integer, Fragment> permissionFragments = new HashMap<>();

    public v0_2 getSupportFragmentManager() {
        if (fragments == null) {
            fragments = new v0_2((b0_2) this);
        }
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().dispatchState(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        v0_2 m = getSupportFragmentManager();
        m.stateSaved = false;
        m.dispatchState(Fragment.VIEW_CREATED);
        m.executePendingTransactions();
        m.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        v0_2 m = getSupportFragmentManager();
        m.executePendingTransactions();
        m.dispatchState(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getSupportFragmentManager().dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getSupportFragmentManager().dispatchState(Fragment.VIEW_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().dispatchState(Fragment.INITIALIZING);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only each fragment's own bundle is stored, under its index. Nothing reads these bundles
        // back, so fragments are not re-created after the activity is. AndroidX saves and restores
        // the whole fragment manager state.
        getSupportFragmentManager().dispatchSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            f.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            f.onMultiWindowModeChanged(isInMultiWindowMode);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean show = super.onCreateOptionsMenu(menu);
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f.hasMenu) {
                f.onCreateOptionsMenu(menu, getMenuInflater());
                show = true;
            }
        }
        return show;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (super.onMenuItemSelected(featureId, item)) {
            return true;
        }
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f.hasMenu && f.onOptionsItemSelected(item)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    final void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        // Keyed by the bare request code, so a second fragment using the same code replaces the
        // first, and the code reaches the framework unchanged. AndroidX keeps each fragment's
        // pending request apart.
        permissionFragments.put(requestCode, fragment);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fragment = permissionFragments.remove(requestCode);
        if (fragment != null && fragment.isAdded()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
