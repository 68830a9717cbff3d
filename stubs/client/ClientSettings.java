// Stand-in for a part of Google Play services.
package client;

/**
 * Settings a service client is built with.
 */
public final class ClientSettings {
}
