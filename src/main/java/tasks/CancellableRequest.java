/*
 * Declares the single call that releases a request that was waiting on a permission.
 */
package tasks;

/**
 * A request left waiting for a permission; released (cancel) once the permission is granted, which
 * lets it go on.
 */
public interface CancellableRequest {
    void cancel();
}
