// Stand-in for a part of kotlinx.coroutines.
package app.util2;

/**
 * Values of the running system that the coroutine settings are bounded by.
 */
public final class SystemProps {
    public static final int availableProcessors = Runtime.getRuntime().availableProcessors();
}
