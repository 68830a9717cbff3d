package api;

/**
 * Options of a service API.
 */
public interface ApiOptions {
}
