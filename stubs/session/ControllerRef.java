// Stand-in for a part of AndroidX Media3 (session).
package session;

/**
 * The controller a session command came from.
 */
public interface ControllerRef {
}
