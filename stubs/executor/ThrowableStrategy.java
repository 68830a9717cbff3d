// Stand-in for a part of Glide.
package executor;

/**
 * What an executor does with an uncaught failure of a task.
 */
public interface ThrowableStrategy {
    void handle(Throwable throwable);
}
