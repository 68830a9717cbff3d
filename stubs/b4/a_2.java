// Stand-in for a part of kotlinx.coroutines.
package b4;

/**
 * Kind 0: completes the future adapter's completer when the deferred it watches completes.
 */
public final class a_2 {
    public final u.i_2 completer;
    public final int kind;
    public final Object deferred;

    public a_2(u.i_2 completer, int kind, Object deferred) {
        this.completer = completer;
        this.kind = kind;
        this.deferred = deferred;
    }

    /** A null cause means success with the given result. */
    public void invoke(Throwable cause, Object result) {
        if (cause != null) {
            this.completer.b.b.j(cause);
        } else {
            this.completer.b.b.set(result);
        }
    }
}
