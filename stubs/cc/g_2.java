// Stand-in for a part of kotlinx.coroutines.
package cc;

/**
 * A suspended call that a listener resumes: s() gives the result once resumed, else SUSPENDED.
 */
public final class g_2 {
    public static final Object SUSPENDED = new Object();

    public final int mode;
    public final Object delegate;
    public boolean cancellable;
    public Object result = SUSPENDED;

    public g_2(int mode, Object delegate) {
        this.mode = mode;
        this.delegate = delegate;
    }

    /** Makes the call cancellable. */
    public void t() {
        this.cancellable = true;
    }

    public synchronized void resume(Object value) {
        // A second resume is ignored here; kotlinx.coroutines throws IllegalStateException.
        if (this.result == SUSPENDED) {
            this.result = value;
        }
    }

    public synchronized Object s() {
        return this.result;
    }
}
