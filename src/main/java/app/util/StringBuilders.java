/*
 * Wraps new StringBuilder(text); a null text throws NullPointerException.
 */
package app.util;

/**
 * Starts a builder with a text.
 */
public final class StringBuilders {
    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }
}
