/*
 * Binds a BaseReceiver to the fragment it acts on, with mode 0 for an AppStartFragment and 1 for a
 * MasterFragment; BaseReceiver uses the mode to pick the cast and the target browser.
 */
package app.main;

import androidx.fragment.app.Fragment;

public final class FragmentReceiver extends BaseReceiver {
    public int mode;
    public final Fragment fragment;

    public FragmentReceiver(AppStartFragment appStartFragment) {
        this(appStartFragment, DEFAULT_MODE);
    }

    public FragmentReceiver(MasterFragment masterFragment) {
        this(masterFragment, 1);
    }

    public FragmentReceiver(Fragment fragment, int i) {
        super();
        mode = i;
        this.fragment = fragment;
    }
}
