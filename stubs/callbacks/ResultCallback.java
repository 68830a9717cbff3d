// Stand-in for a part of kotlinx.coroutines.
package callbacks;

/**
 * Receives the result of a started block: a value, or a failure wrapped by the caller.
 */
public interface ResultCallback {
    void complete(Object result);
}
