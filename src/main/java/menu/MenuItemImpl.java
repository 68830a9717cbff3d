package menu;

import android.view.View;

/**
 * A menu item: its id, whether it can be checked, and its action view while expanded.
 */
public class MenuItemImpl {
    public int id;
    public boolean checkable;
    public boolean checked;
    public View actionView;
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
