/*
 * Abstract receiver of network changes; dispatch only forwards the given network info to that
 * receiver's callback.
 */
package a2;

import android.net.NetworkInfo;

/**
 * Told of each network change after the first.
 */
public abstract class NetworkDispatcher {
    public abstract void onNetworkChanged(NetworkInfo info);

    public static void dispatch(NetworkDispatcher dispatcher, NetworkInfo info) {
        dispatcher.onNetworkChanged(info);
    }
}
