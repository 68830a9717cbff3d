// Stand-in for a part of Android support library media session.
package collection;

/**
 * Checks that a handler has the owner its messages need; a handler kind with none throws.
 */
public final class ListUtils {
    public static void verify(Object owner) {
        throw new IllegalStateException("No handler for messages of " + owner);
    }
}
