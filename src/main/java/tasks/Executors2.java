package tasks;

import java.util.concurrent.Executor;

/**
 * Background executor of the start-up checks: the general one of executors.Executors2.
 */
public final class Executors2 {
    public static final Executor EXECUTOR = executors.Executors2.EXECUTOR;
}
