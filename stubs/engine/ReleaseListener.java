// Stand-in for a part of Glide.
package engine;

/**
 * Told when a resource a job produced is released.
 */
public interface ReleaseListener {
}
