// Stand-in for a part of AndroidX AppCompat.
package menu;

import android.content.Context;

/**
 * An action mode's menu: items default to showing in the bar when room allows; changes can be
 * held back while a batch of them is made.
 */
public class MenuBuilder extends MenuImpl {
    public final Context context;
    public int defaultShowAsAction;
    public MenuBuilderCallback callback;
    public boolean updatesSuspended;
    public boolean itemsChangedWhileSuspended;

    public MenuBuilder(Context context) {
        this.context = context;
    }

    public final void suspendUpdates() {
        if (!this.updatesSuspended) {
            this.updatesSuspended = true;
            this.itemsChangedWhileSuspended = false;
        }
    }

    public final void resumeUpdates() {
        this.updatesSuspended = false;
        if (this.itemsChangedWhileSuspended) {
            this.itemsChangedWhileSuspended = false;
            // AppCompat's MenuBuilder refreshes its presenters' menu views here; this stub calls
            // the callback's onMenuModeChange instead.
            if (this.callback != null) {
                this.callback.onMenuModeChange(this);
            }
        }
    }
}
