// Stand-in for a part of AndroidX Media3 (session).
package session;

import android.os.Bundle;

import bundle.Bundleable;

/**
 * A controller's request to connect to a session.
 */
public final class ConnectRequest implements Bundleable {
    /**
     * This stub never writes or reads a Bundle with these keys, whereas Media3's ConnectionRequest
     * does.
     */
    public static final String KEY_VERSION = "0";
    public static final String KEY_INTERFACE_VERSION = "1";
    public static final String KEY_PACKAGE_NAME = "2";
    public static final String KEY_PID = "3";
    public static final String KEY_HINTS = "4";

    public final int version;
    public final int interfaceVersion;
    public final String packageName;
    public final int pid;
    public final Bundle hints;

    public ConnectRequest(int version, int interfaceVersion, String packageName, int pid, Bundle hints) {
        this.version = version;
        this.interfaceVersion = interfaceVersion;
        this.packageName = packageName;
        this.pid = pid;
        this.hints = hints;
    }
}
