/*
 * Four lifecycle callbacks, of which only onSuccess carries a value, the result string.
 */
package completion;

/**
 * Notified as a piece of work starts, succeeds, completes or is cancelled.
 */
public interface CompletionListener {
    void onStart();

    void onSuccess(String result);

    void onComplete();

    void onCancel();
}
