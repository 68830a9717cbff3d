/*
 * Receives the outcome of the fetch started in RemoteConfigManager.onCreate, where three instances
 * are attached to the same task through three different methods. Every one of the three entry
 * points calls StreamResolver.buildUrl("c"). Only c, given a true result, then walks the manager's
 * registered MenuRef entries and refreshes each menu whose activity is alive.
 */
package config.remote2;

import app.mainmenu.MainMenu;
import app.mainmenu.MenuRef;
import app.stream.StreamResolver;

import h8.e_2;

import highlight.HighlightLauncher;

import java.util.Iterator;

import util.ActivityUtils;

public final class RemoteConfigCallbacks implements e_2, h8.d_2, h8.b_2 {
    
    public final RemoteConfigManager manager;
    
    public RemoteConfigCallbacks(RemoteConfigManager manager) {
        super();
        this.manager = manager;
    }
    
    @Override
    public final void c(Object result) {
        Boolean isConfigFetched = (Boolean)result;
        this.manager.getClass();
        StreamResolver.buildUrl("c");
        // A null or false result skips the menu refresh entirely.
        if (isConfigFetched != null) {
            if (isConfigFetched.booleanValue()) {
                Iterator iterator = this.manager.listeners.iterator();
                while (iterator.hasNext()) {
                    MenuRef menuListRef = (MenuRef)iterator.next();
                    MainMenu listener = menuListRef.menu;
                    if (ActivityUtils.isAlive(listener.activity)) {
                        listener.populateItems();
                        // The highlight needs both an inflated menu and a resumed activity, so a
                        // menu in a background activity gets its items repopulated but no
                        // highlight.
                        if (listener.isInflated() && listener.activity.isLifecycleResumed()) {
                            HighlightLauncher.show(listener.highlightHelper);
                        }
                    }
                }
            }
        }
    }
    
    @Override
    public final void j() {
        this.manager.getClass();
        StreamResolver.buildUrl("c");
    }
    
    @Override
    public final void n(Exception Ex) {
        this.manager.getClass();
        Ex.getMessage();
        StreamResolver.buildUrl("c");
    }
}
