package app.concurrent;

import java.util.concurrent.Executor;

/**
 * The general background executor.
 */
public abstract class Executors2 {
    public static final Executor EXECUTOR = executors.Executors2.EXECUTOR;
}
