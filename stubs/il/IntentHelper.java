// Stand-in for a part of Google Play services.
package il;

/**
 * Argument checks.
 */
public final class IntentHelper {
    public static <T> T requireNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
