// Stand-in for a part of AndroidX AppCompat.
package menu;

/**
 * Told when a presenter opens a sub-menu and when its menu changes.
 */
public interface PresenterCallback {
    boolean onItemSelected(MenuImpl menu);

    void notifyMenuChanged(MenuImpl menu, boolean allMenusAreClosing);
}
