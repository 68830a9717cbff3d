package menu;

import android.view.MenuItem;

/**
 * Told when a menu closes and when one of its items is chosen.
 */
public interface MenuCallback {
    void onMenuClosed(MenuImpl menu);

    boolean onMenuItemSelected(MenuImpl menu, MenuItem menuItem);
}
