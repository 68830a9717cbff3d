// Stand-in for a part of Guava.
package util.concurrent;

/**
 * A future that is also the task computing its value.
 */
public abstract class WrappedTask extends AbstractFutureBase implements Runnable {
}
