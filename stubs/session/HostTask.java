// Stand-in for a part of AndroidX Media3 (session).
package session;

/**
 * A session command run with the player and the controller that sent it.
 */
public interface HostTask {
    Object produce(SessionHost host, ControllerRef controller, int index);
}
