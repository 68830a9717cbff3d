// Stand-in for a part of AndroidX AppCompat.
package menu;

import android.view.MenuItem;

/**
 * Told when an item of the menu is chosen and when the menu's presentation changes.
 */
public interface MenuBuilderCallback {
    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

    void onMenuModeChange(MenuBuilder menu);
}
