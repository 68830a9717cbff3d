// Stand-in for a part of AndroidX Media3 (session).
package session;

/**
 * A session command run with the player and the controller that sent it.
 */
public interface RemoteTask {
    void dispatch(RemoteCallback callback, int sequence) throws android.os.RemoteException;
}
