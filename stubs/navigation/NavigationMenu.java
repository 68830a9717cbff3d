// Stand-in for a part of Material Components.
package navigation;

import menu.MenuItemImpl;

/**
 * The menu behind a navigation view; performing an enabled item runs its action.
 */
public class NavigationMenu {
    public boolean performItemAction(final MenuItemImpl item, final NavigationPresenter presenter, final int flags) {
        // No action runs here; disabled items also give true.
        return item != null;
    }
}
