// Stand-in for a part of kotlinx.coroutines.
package app.util;

/**
 * The link from a child job to its parent.
 */
public interface ChildHandle {
    JobHandle getParent();
}
