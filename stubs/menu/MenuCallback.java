// Stand-in for a part of AndroidX AppCompat.
package menu;

import android.view.MenuItem;

/**
 * Told when a menu closes and when one of its items is chosen; an implementer that does not take
 * these leaves the menu as it is and handles no item.
 */
public interface MenuCallback {
    default void onMenuClosed(MenuImpl menu) {
    }

    default boolean onMenuItemSelected(MenuImpl menu, MenuItem menuItem) {
        return false;
    }
}
