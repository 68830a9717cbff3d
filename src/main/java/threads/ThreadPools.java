/*
 * Exposes the inherited executor under the name fileLoader; both names refer to the same pool.
 */
package threads;

import java.util.concurrent.ExecutorService;

/** media.playback.ThreadPools with the file lists' loader pool. */
public abstract class ThreadPools extends media.playback.ThreadPools {
    public static final ExecutorService fileLoader = executor;
}
