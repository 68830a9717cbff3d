/*
 * Declares the single call that runs an action once its permission is granted.
 */
package tasks;

/**
 * An action left waiting for a permission; run once the permission is granted.
 */
public interface PendingAction {
    void run();
}
