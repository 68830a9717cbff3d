// Stand-in for a part of AndroidX AppCompat.
package menu;

/**
 * A menu item: its id, whether it can be checked, and whether its action view is expanded.
 */
public class MenuItemImpl {
    public int id;
    public boolean checkable;
    public boolean checked;
    public boolean actionViewExpanded;

    public boolean isCheckable() {
        return this.checkable;
    }

    public boolean collapseActionView() {
        if (!this.actionViewExpanded) {
            return false;
        }
        this.actionViewExpanded = false;
        return true;
    }
}
