/*
 * Pairs a menu with an action code for MenuClickBase.onClick. The constants 0–9 name the actions,
 * and each one has its own switch branch there.
 */
package app.mainmenu;

public final class MenuClickListener extends MenuClickBase
{
    public final int action;
    /**
     * MainMenu also passes 0, 6, 7 and 9 as literals for its footer buttons.
     */
    final static int MENU_ACTION_SHARE = 0;
    final static int MENU_ACTION_BROWSER = 1;
    final static int MENU_ACTION_BILLING = 2;
    final static int MENU_ACTION_DOWNLOADS = 3;
    final static int MENU_ACTION_FILES = 4;
    final static int MENU_ACTION_NEW_APP = 5;
    final static int MENU_ACTION_QUIT = 6;
    final static int MENU_ACTION_SETTINGS = 7;
    final static int MENU_ACTION_SR = 8;
    final static int MENU_ACTION_TUTORIAL = 9;
    public final MainMenu menu;
    public MenuClickListener(MainMenu mainMenu, int action) { super(mainMenu.activity); this.action = action; this.menu = mainMenu; }
}
