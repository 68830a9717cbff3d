// Stand-in for a part of AndroidX AppCompat.
package widget;

import menu.MenuImpl;
import menu.PresenterCallback;

/**
 * Shows a menu's items and its overflow; remembers the sub-menu opened last.
 */
public class MenuPresenter {
    public MenuImpl menu;
    public PresenterCallback callback;
    public int openSubMenuId;
    public boolean overflowShowing;

    public boolean isOverflowShowing() {
        return this.overflowShowing;
    }
}
