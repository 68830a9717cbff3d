/*
 * Reacts to drawer events for either a MainMenu or a BrowserViewContainer, chosen by kind. target
 * holds that object and is cast back according to kind, so each kind must be paired with the
 * matching target type.
 */
package app.mainmenu;

import android.view.View;

import input.InputCallback;

import app.browser2.BrowserViewContainer;
import app.ui.search.ViewListenerAdapter;

import app.common.MainHandler;

// kind 0: builds the menu on the first slide, 1: highlights on open, 2: hides the url bar
public final class DrawerListener extends drawer.StartAndEndEdgesDrawerListener {
    public int kind;
    public DrawerListener(BrowserViewContainer browserViewContainer) { this(2, browserViewContainer); }
    public DrawerListener(int kind, Object target) { this.kind = kind; this.target = target; }
    public final Object target;
    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        switch (kind) {
            case 0: {
                MainMenu menu = (MainMenu) target;
                // This runs once. The first slide of the start menu view inflates and attaches the
                // menu, cancels the pending hideRunnable and unregisters menu.drawerListener, so
                // later slides do nothing here.
                if (drawerView == menu.activity.startMenuView && !menu.isInflated()) { menu.show(); MainHandler.handler.removeCallbacks(menu.hideRunnable); menu.activity.removeDrawerListener(menu.drawerListener); }
                break;
            }
            case 2: ((BrowserViewContainer) target).hideUrlBar(); break;
        }
    }

    @Override
    public void onViewAttached(View view) {
        switch (kind) {
            case 1: {
                MainMenu menu = (MainMenu) target;
                if (view == menu.activity.startMenuView) { InputCallback.highlight(menu.highlightHelper); }
                break;
            }
        }
    }

    /**
     * Any kind other than 1 becomes 0; for example, (menu, 2) gives kind 0. Kind 2 is reached only
     * with a BrowserViewContainer target.
     */
    public DrawerListener(MainMenu menu, int kind) { this(kind == 1 ? 1 : 0, menu); }
}
