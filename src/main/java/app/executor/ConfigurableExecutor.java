/*
 * Routes each runnable by the mode fixed at construction: 0 starts a new thread, 2 and 3 hand it
 * to objects obtained from other classes, and any other mode runs it inline on the calling thread.
 */
package app.executor;

import java.util.concurrent.Executor;

public final class ConfigurableExecutor implements Executor
{
    public final int mode;

    public ConfigurableExecutor(final int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(final Runnable runnable) {
        switch (this.mode) {
            case 0: {
                new Thread(runnable).start();
                return;
            }
            case 2: {
                n.a_2.h().b.c.execute(runnable);
                return;
            }
            case 3: {
                c6.o_2.f().post(runnable);
                return;
            }
            case 4: {
                runnable.run();
                return;
            }
            default: {
                runnable.run();
            }
        }
    }
}
