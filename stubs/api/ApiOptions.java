// Stand-in for a part of Google Play services.
package api;

/**
 * Options of a service API.
 */
public interface ApiOptions {
}
