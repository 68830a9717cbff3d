// Stand-in for a part of Google Play services.
package client;

/**
 * A connection to a remote service.
 */
public interface Client {
}
