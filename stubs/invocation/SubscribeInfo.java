// Stand-in for a part of the AspectJ runtime.
package invocation;

import app.core.Describable;

/**
 * One traced call: the signature, the object it ran on, the value it gave and its arguments.
 */
public final class SubscribeInfo {
    public final Describable signature;
    public final Object target;
    public final Object returnValue;
    public final Object[] args;

    public SubscribeInfo(Describable signature, Object target, Object returnValue, Object[] args) {
        this.signature = signature;
        this.target = target;
        this.returnValue = returnValue;
        this.args = args;
    }
}
