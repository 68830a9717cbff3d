// Stand-in for a part of Google Play services.
package api;

/**
 * Told when a service client fails to connect.
 */
public interface ConnectionFailedListener {
}
