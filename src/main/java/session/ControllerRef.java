package session;

/**
 * The controller a session command came from.
 */
public interface ControllerRef {
}
