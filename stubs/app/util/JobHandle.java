// Stand-in for a part of kotlinx.coroutines.
package app.util;

/**
 * A job as seen by its children and collectors.
 */
public interface JobHandle extends Job {
    Object getState();
}
