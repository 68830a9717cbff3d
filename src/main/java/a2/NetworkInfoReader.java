/*
 * Reads the active network from the system connectivity service; the broadcast intent itself is
 * never inspected.
 */
package a2;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network a connectivity broadcast tells of: the active one, or null when there is none.
 */
public final class NetworkInfoReader {
    public static NetworkInfo read(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service gives null, the same answer as having no active network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
