package session;

/**
 * What a session update runs for.
 */
public interface SessionOwner {
}
