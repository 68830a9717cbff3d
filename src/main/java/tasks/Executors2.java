package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Background executor of the start-up checks.
 */
public final class Executors2 {
    public static final Executor EXECUTOR = Executors.newCachedThreadPool();
}
