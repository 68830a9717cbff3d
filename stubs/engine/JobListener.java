// Stand-in for a part of Glide.
package engine;

/**
 * Told when a job completes or is cancelled.
 */
public interface JobListener {
}
