/*
 * Sets up a fragment controller whose receiver, gesture listener and shortcut helper fields each
 * get a handler bound to this fragment.
 */
package app.files;

import app.browser2.BrowserBroadcastReceiver;
import app.browser2.BrowserViewContainer;
import app.browser2.ShortcutDialogAction;
import app.mainmenu.DrawerListener;

public final class HomeFragment extends controller.FragmentController {
    public HomeFragment() {
        downloadReceiver = new BrowserBroadcastReceiver(this, 1, 0);
        gestureListener = new DrawerListener(this);
        shortcutHelper = new ShortcutDialogAction(this);
    }
}
