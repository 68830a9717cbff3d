// Stand-in for a part of kotlinx.coroutines.
package async;

/**
 * A block of work started with a receiver and resumed through a completion.
 */
public interface SuspendBlock {
    Object invoke(Object receiver, Object completion);
}
