/*
 * Static helpers only; the private constructor keeps the class from being instantiated.
 */
package numbers;

/**
 * Reads the number a text starts with, such as 720 from "720p".
 */
public final class NumberParser {
    private NumberParser() {
    }

    public static boolean hasNumber(String text) {
        return text != null && !text.isEmpty() && Character.isDigit(text.charAt(0));
    }

    /**
     * Call hasNumber first. With no leading digit the substring is empty and Integer.parseInt
     * throws, as it does for digits beyond int range. "720p" stops at index 3.
     */
    public static int parseNumber(String text) {
        int end = 0;
        while (end < text.length() && Character.isDigit(text.charAt(end))) {
            end++;
        }
        return Integer.parseInt(text.substring(0, end));
    }
}
