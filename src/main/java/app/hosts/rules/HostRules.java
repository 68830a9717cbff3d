package app.hosts.rules;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Addresses whose URLs analytics never records: local files and pages, and the device's own
 * hosts.
 */
public final class HostRules {
    public static final String IGNORED_PLACEHOLDER = "ignored";
    public static final List<String> IGNORED_HOSTS = Arrays.asList("localhost", "127.0.0.1", "10.0.2.2");

    public static boolean isIgnored(String url) {
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.startsWith("file:") || lower.startsWith("content:") || lower.startsWith("data:")
                || lower.startsWith("about:") || lower.startsWith("javascript:");
    }
}
