// Stand-in for a part of AndroidX Media3.
package playback;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Kind 1: runs each task on the handler's thread.
 */
public final class HandlerExecutor implements Executor {
    public final int kind;
    public final Handler handler;

    public HandlerExecutor(int kind, Handler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        this.handler.post(command);
    }
}
