/*
 * Holds a fixed reference to one MainMenu.
 */
package app.mainmenu;

public final class MenuRef
{
    public final MainMenu menu;
    public MenuRef(MainMenu menu) { this.menu = menu; }
}
