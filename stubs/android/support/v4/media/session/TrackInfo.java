// Stand-in for the IMediaSession binder interface of the support library under the name the code uses: the remote session a controller talks to.
package android.support.v4.media.session;

import android.os.RemoteException;
import android.view.KeyEvent;

public interface TrackInfo {
    void sendKeyEvent(KeyEvent event) throws RemoteException;

    CharSequence getSubtitle() throws RemoteException;
}
