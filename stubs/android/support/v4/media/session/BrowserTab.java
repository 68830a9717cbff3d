// Stand-in for the MediaControllerImpl interface of the support library under the name the code uses: a controller of a remote media session, which
// hands it media key events and reads its subtitle.
package android.support.v4.media.session;

import android.view.KeyEvent;

public interface BrowserTab {
    boolean onKeyEvent(KeyEvent event);

    CharSequence getSubtitle();
}
