// Stand-in for a part of Firebase Sessions.
package session;

/**
 * What a session update runs for.
 */
public interface SessionOwner {
}
