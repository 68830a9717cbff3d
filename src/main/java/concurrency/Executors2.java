package concurrency;

import java.util.concurrent.Executor;

/** The background executor of the file picker's actions. */
public abstract class Executors2 {
    public static final Executor BACKGROUND = executors.Executors2.background;
}
