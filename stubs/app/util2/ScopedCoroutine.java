// Stand-in for a part of kotlinx.coroutines.
package app.util2;

import app.util.ActiveJob;
import app.util.JobHandle;
import app.util.JobKey;
import coroutine.Continuation;
import coroutine.CoroutineContext;

/**
 * A coroutine whose job is a child of the job of the context it runs in.
 */
public class ScopedCoroutine extends ActiveJob {
    public final Continuation uCont;

    public ScopedCoroutine(final CoroutineContext context, final Continuation uCont) {
        super((JobHandle) context.get(JobKey.KEY));
        this.uCont = uCont;
    }
}
