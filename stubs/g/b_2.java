// Stand-in for androidx.appcompat.app.ActionBar under the code's obfuscated name (AndroidX AppCompat): the support action bar, backed by the framework action bar of the activity's Toolbar.
package g;

import android.app.ActionBar;

public class b_2 {
    public final ActionBar bar;

    public b_2(ActionBar bar) {
        this.bar = bar;
    }

    public final int getDisplayOptions() {
        return bar.getDisplayOptions();
    }

    public final void setDisplayOptions(int options) {
        bar.setDisplayOptions(options);
    }

    // Rebuilds the options menu shown on the bar.
    public final void o() {
        bar.invalidateOptionsMenu();
    }

    public final void p(boolean showTitle) {
        bar.setDisplayShowTitleEnabled(showTitle);
    }

    public final void setDisplayHomeAsUpEnabled(boolean homeAsUp) {
        bar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public final int getNavigationMode() {
        return bar.getNavigationMode();
    }

    public final void setNavigationMode(int mode) {
        bar.setNavigationMode(mode);
    }
}
