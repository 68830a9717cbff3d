/*
 * A single callback with no arguments, so a lambda can implement it.
 */
package pc;

/**
 * Told when a native ad has been put into its frame.
 */
public interface AdListener {
    void onAdLoaded();
}
