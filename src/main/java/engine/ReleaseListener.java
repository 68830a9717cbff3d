package engine;

/**
 * Told when a resource a job produced is released.
 */
public interface ReleaseListener {
}
