// Stand-in for a part of AndroidX Media3 (session).
package session;

import android.os.RemoteException;

/**
 * A controller's callback across processes.
 */
public interface RemoteCallback {
    void send(int sequence) throws RemoteException;
}
