/*
 * Forwards each tag unchanged to StreamResolver.log and adds nothing.
 */
package logging;

import app.stream.StreamResolver;

/**
 * Debug logging of the download tasks; app.stream.StreamResolver.log does it.
 */
public abstract class Logger {
    public static void log(String tag) {
        StreamResolver.log(tag);
    }
}
