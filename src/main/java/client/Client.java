package client;

/**
 * A connection to a remote service.
 */
public interface Client {
}
