/*
 * Passes the tag to StreamResolver.buildUrl and discards the result.
 */
package log;

import app.stream.StreamResolver;

/**
 * Reports a failure under a log tag.
 */
public final class Logger {
    public static void report(String tag) {
        StreamResolver.buildUrl(tag);
    }
}
