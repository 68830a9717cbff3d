// Stand-in for a part of Material Components.
package navigation;

import menu.MenuItemImpl;

/**
 * The items of a navigation menu; while updateSuspended is set, changes are not redrawn.
 */
public class NavigationAdapter {
    public boolean updateSuspended;
    public MenuItemImpl checkedItem;

    public void setCheckedItem(final MenuItemImpl item) {
        if (this.checkedItem == item || !item.isCheckable()) {
            return;
        }
        if (this.checkedItem != null) {
            this.checkedItem.checked = false;
        }
        this.checkedItem = item;
        item.checked = true;
    }
}
