/*
 * Reports whether a Wi-Fi or mobile network is connected by asking the system ConnectivityManager
 * for each type in turn.
 */
package app.net;

import app.logging.BrowserUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.stream.StreamResolver;

public final class NetworkChecker {
    public final ConnectivityManager connectivityManager;

    public NetworkChecker() {
        this.connectivityManager = (ConnectivityManager) BrowserUtils.application.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public final boolean isOnline() {
        // Type 1 is ConnectivityManager.TYPE_WIFI and type 0 is TYPE_MOBILE; the mobile check is
        // skipped when Wi-Fi is connected.
        if (isNetworkConnected(1) || isNetworkConnected(0)) {
            return true;
        }
        return false;
    }

    /**
     * A missing NetworkInfo counts as not connected. Any exception is logged and treated as
     * offline rather than thrown.
     */
    public final boolean isNetworkConnected(int networkType) {
        boolean connected = false;
        try {
            NetworkInfo networkInfo = this.connectivityManager.getNetworkInfo(networkType);
            if (networkInfo != null && networkInfo.isConnected()) {
                connected = true;
            }
            return connected;
        } catch (Exception e) {
            BrowserUtils.logThrowable(e);
            StreamResolver.buildUrl("a");
            return false;
        }
    }
}
