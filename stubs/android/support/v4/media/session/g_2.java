// Stand-in for MediaSessionCompat.Callback of the support library under the obfuscated name the code uses: s(event) takes a media button's key event;
// a press (ACTION_DOWN) is handed to onMediaKey with its key code.
package android.support.v4.media.session;

import android.view.KeyEvent;

public abstract class g_2 {
    public final boolean s(KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_DOWN && onMediaKey(event.getKeyCode());
    }

    public abstract boolean onMediaKey(int keyCode);
}
