// Stand-in for a part of AndroidX AppCompat.
package widget;

/**
 * Presents an action bar's menu, with an overflow that can be opened.
 */
public class ActionMenuPresenter extends MenuPresenter {
    public boolean showOverflowMenu() {
        // Just sets a flag; AppCompat posts an overflow popup.
        if (this.overflowShowing || this.menu == null) {
            return false;
        }
        this.overflowShowing = true;
        return true;
    }
}
