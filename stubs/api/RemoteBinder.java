// Stand-in for a part of Google Play services.
package api;

import android.os.RemoteException;

/**
 * The binder of a service connection, which can be disconnected.
 */
public interface RemoteBinder {
    void disconnect() throws RemoteException;
}
