/*
 * Appends value, then tail, to the caller's builder and returns its whole text: "id=", 5 and ";"
 * give "id=5;".
 */
package app.util;

/**
 * Appends a number and a text and returns the whole.
 */
public final class StringConcat {
    public static String concat(StringBuilder builder, int value, String tail) {
        return builder.append(value).append(tail).toString();
    }
}
