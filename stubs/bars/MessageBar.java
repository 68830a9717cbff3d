// Stand-in for a part of Material Components.
package bars;

/**
 * A transient message bar; dispatchDismiss closes it for the given reason (3: by the user's
 * accessibility action).
 */
public abstract class MessageBar {
    public abstract void dispatchDismiss(int reason);
}
