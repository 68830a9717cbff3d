// Stand-in for a part of Google Play services.
package api;

/**
 * Told when a service client connects.
 */
public interface ConnectionCallbacks {
}
