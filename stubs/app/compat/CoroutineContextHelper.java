// Stand-in for a part of kotlinx.coroutines.
package app.compat;

import androidx.fragment.app.v_2;

import app.functions.Transform;

/**
 * Helpers of the channel code.
 */
public final class CoroutineContextHelper {
    public static void requireChannel(Object channel) {
        if (channel == null) {
            throw new NullPointerException("channel");
        }
    }

    /**
     * Hands an element that was never delivered to the channel's hook; a failure of the hook is
     * returned (wrapped) for the coroutine context to report, else null.
     */
    public static v_2 takeResumeTarget(Transform onUndelivered, Object element, v_2 previous) {
        try {
            onUndelivered.apply(element);
        } catch (Throwable error) {
            // Suppresses the error even when it is already previous's cause; kotlinx.coroutines
            // wraps it anew instead.
            if (previous != null) {
                previous.addSuppressed(error);
                return previous;
            }
            return new v_2(error);
        }
        return previous;
    }
}
