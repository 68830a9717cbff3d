// Stand-in for a part of kotlinx.coroutines.
package app.util;

/**
 * A deferred result: it calls the handler once it completes (or is cancelled, when asked).
 */
public interface c0_2 {
    Object F(boolean onCancelling, boolean invokeImmediately, b4.a_2 handler);
}
