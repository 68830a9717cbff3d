// Stand-in for a part of AndroidX Media3 (session).
package session;

/**
 * A session command run with the player and the controller that sent it.
 */
public interface ItemsTask {
    void runWithItems(SessionPlayer player, ControllerRef controller, java.util.List items);
}
