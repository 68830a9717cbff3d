// Stand-in for a part of Google Play services.
package api;

import java.util.ArrayList;

/**
 * The open connections to remote services; a connection nobody uses any more is stale.
 */
public final class ConnectionManager {
    public final ArrayList<ConnectionRecord> active = new ArrayList<>();
    public final ArrayList<ConnectionRecord> idle = new ArrayList<>();

    public synchronized boolean isStale(ConnectionRecord record) {
        return this.idle.contains(record);
    }

    public synchronized void remove(ConnectionRecord record) {
        this.active.remove(record);
        this.idle.remove(record);
    }
}
