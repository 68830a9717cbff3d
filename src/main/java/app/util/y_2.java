/*
 * Divides by 1024 until the value drops below 1024 or reaches TB, then prints one decimal using a
 * US locale, so the separator is always a dot.
 */
package app.util;

import java.util.Locale;

/**
 * Sizes for messages: "512 B", "1.5 KB", "2.3 MB", "1.1 GB".
 */
public final class y_2 {
    public static String o(long bytes) {
        // Anything under 1024, negatives included, is printed as whole bytes.
        if (bytes < 1024) return bytes + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        // Example: 1536 gives 1.5 at unit 0, so "1.5 KB"; values of 1024 TB and more stay in TB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
