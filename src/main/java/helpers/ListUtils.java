/*
 * Gives adapters one place to fail on an item they do not handle, with the item in the message.
 */
package helpers;

/**
 * List-item checks used by the adapters.
 */
public final class ListUtils {
    // Reached only for an item the caller cannot handle, so it always throws.
    public static void requireItem(final Object item) {
        throw new IllegalStateException("Unexpected item: " + item);
    }
}
