package session;

import android.os.RemoteException;

/**
 * A controller's callback across processes.
 */
public interface RemoteCallback {
    void send(int sequence) throws RemoteException;
}
