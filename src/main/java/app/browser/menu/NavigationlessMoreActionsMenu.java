/*
 * Shorter more-actions menu that binds through the base class only, listing the shared items
 * without downloads, new version, pro, share, tutorial, settings and quit.
 */
package app.browser.menu;

import com.google.android.material.appbar.MaterialToolbar;

import app.popup.ItemFilter;
import app.webview.ToolbarCallbacks;

import valnonix.apps.vd.R;

/**
 * Layout: {@link R.layout#browser_vc_more_actions_menu}
 */
public final class NavigationlessMoreActionsMenu extends BrowserMenuBase {
    public NavigationlessMoreActionsMenu(MaterialToolbar toolbar, ToolbarCallbacks callbacks, ItemFilter filter) {
        super(toolbar, callbacks, filter);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.browser_vc_more_actions_menu;
    }

    @Override
    public final int[] getItemIds() {
        return new int[]{
                R.id.forward,
                R.id.refresh,
                R.id.home,
                R.id.addRemoveBookmark,
                //----------------------------
                R.id.addTab,
                R.id.addIncognitoTab,
                R.id.addShortCut,
                //----------------------------
                R.id.search,
                //----------------------------
                R.id.adBlock,
                R.id.darkMode,
                R.id.desktopMode,
                //----------------------------
                R.id.clearData,
        };
    }

    /**
     * Empty because this menu keeps no view to refresh after binding; update() still calls it.
     */
    @Override
    public final void onPostBind() {
    }
}
