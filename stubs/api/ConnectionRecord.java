// Stand-in for a part of Google Play services.
package api;

/**
 * One connection to a remote service and its binder.
 */
public final class ConnectionRecord {
    public RemoteBinder binder;
}
