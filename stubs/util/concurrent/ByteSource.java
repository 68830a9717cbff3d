// Stand-in for a part of Guava.
package util.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A future that runs listeners on their executors once it completes.
 */
public interface ByteSource extends Future {
    void addListener(Runnable listener, Executor executor);
}
