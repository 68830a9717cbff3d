/*
 * Continuation frame for a suspending routine of StateMachine that holds its locals between
 * suspensions. Resuming records the result and hands this frame back to the host.
 */
package session;

import java.util.Iterator;
import java.util.Map;

import continuation.ContinuationImpl;

import coroutine.Continuation;

public final class StateContinuation extends ContinuationImpl {

    public final StateMachine host;
    public SessionOwner owner;
    public sync.Mutex key;
    public Map cache;
    public Map pending;
    public Iterator iterator;
    public Object value;
    public Object result;
    /**
     * Resume point of the host's state machine; the sign bit is reused as a flag on each resume.
     */
    public int label;

    public StateContinuation(StateMachine sm, Continuation completion) {
        super(completion);
        this.host = sm;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // The host reads the stored result and label from this same object, so both must be set
        // before the call.
        return this.host.resume(this);
    }
}
