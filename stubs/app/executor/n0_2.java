// Stand-in for a part of AndroidX AppCompat.
package app.executor;

import android.content.Context;

/**
 * The AppCompat delegate of one activity or dialog: its context (H), and n(...) reapplies the night
 * mode and locales to it.
 */
public abstract class n0_2 extends AppCompatDelegate {
    public Context H;

    public abstract boolean n(boolean allowRecreation, boolean isLocalesApplication);
}
