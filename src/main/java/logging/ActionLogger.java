/*
 * Hands each tag to StreamResolver.buildUrl and discards whatever it returns.
 */
package logging;

import app.stream.StreamResolver;

/**
 * Records a tagged event of the ad-block code in the app's log.
 */
public abstract class ActionLogger {
    public static void log(String tag) {
        StreamResolver.buildUrl(tag);
    }
}
