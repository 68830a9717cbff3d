package api;

/**
 * Told when a service client connects.
 */
public interface ConnectionCallbacks {
}
