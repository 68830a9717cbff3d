/*
 * Adds nothing to DrawerTabsController beyond its constructor, which passes every argument on and
 * casts the host to SearchViewState, throwing ClassCastException for any other type.
 */
package tabs;

import android.view.View;

import app.browser.DrawerTabsController;
import app.browser6.SearchViewState;
import holder.ObjectHolder;
import orientation.ProgressCallback;
import state.StateStore;
import valnonix.apps.vd.activity.MasterActivity;

/**
 * The tabs drawer as the browser screen builds it.
 */
public final class DrawerTabManager extends DrawerTabsController {
    public DrawerTabManager(ObjectHolder host, MasterActivity activity, View container, StateStore sessionStore, ProgressCallback tabCache) {
        super((SearchViewState) host, activity, container, sessionStore, tabCache);
    }
}
