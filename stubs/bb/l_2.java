// Stand-in for a part of Firebase Remote Config.
package bb;

import java.net.HttpURLConnection;

/**
 * An open connection of the remote-config service (e), which is closed with its streams.
 */
public final class l_2 {
    public final HttpURLConnection e;

    public l_2(HttpURLConnection connection) {
        this.e = connection;
    }
}
