// Stand-in for a part of kotlinx.coroutines.
package app.util;

/**
 * A job state before completion.
 */
public interface Incomplete {
}
