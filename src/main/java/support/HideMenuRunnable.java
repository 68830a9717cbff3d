/*
 * Shows the main menu only when it is not yet inflated, so a late run after the drawer already
 * inflated it changes nothing.
 */
package support;

import app.mainmenu.MainMenu;

/**
 * Posted with a delay after the main screen is built: inflates the main menu in the start drawer
 * ahead of use, unless opening the drawer already did (DrawerListener then removes this).
 */
public final class HideMenuRunnable extends widgets.DelayedAction {
    public final MainMenu menu;

    public HideMenuRunnable(MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        if (!this.menu.isInflated()) {
            this.menu.show();
        }
    }
}
