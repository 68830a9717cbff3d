// Stand-in for a merged helper of the Google Mobile Ads SDK under the obfuscated name the code uses; the code uses it as the base of its content views
// (browser, files, downloads): a fragment-like controller that MasterFragment attaches, creates, shows and winds down.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public abstract class m51 {
    public int a;
    Context context;
    View view;
    boolean active;

    public void onAttach(Context context) {
        this.context = context;
    }

    // onCreate(savedState)
    public void x(Bundle savedState) {
    }

    // onCreateView(inflater, container, savedState)
    public View t(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        return null;
    }

    public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        view = t(inflater, container, savedState);
        return view;
    }

    // getView
    public View p() {
        return view;
    }

    // onSaveInstanceState(outState)
    public void w(Bundle outState) {
    }

    // Becomes the shown view (b) or stops being it (d).
    public void b() {
        active = true;
    }

    public void d() {
        active = false;
    }

    public final boolean isActive() {
        return active;
    }

    // handleBackPressed: true when the view consumed it.
    public boolean e() {
        return false;
    }

    // onMultiWindowModeChanged
    public void f(boolean isInMultiWindowMode) {
    }

    // onOptionsItemSelected
    public boolean g(MenuItem item) {
        return false;
    }

    // onCreateOptionsMenu
    public boolean n(Menu menu, MenuInflater inflater) {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        view = null;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void clearDataOnExit() {
    }

    // The activity and the context the view is attached to.
    public final Activity y() {
        return (Activity) context;
    }

    public final Context z() {
        return context;
    }
}
