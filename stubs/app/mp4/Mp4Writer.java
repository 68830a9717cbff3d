// Stand-in for a part of mp4parser (org.mp4parser).
package app.mp4;

import android.util.Log;

/**
 * The MP4 writer's progress log.
 */
public final class Mp4Writer {
    public static final Mp4Writer LOG = new Mp4Writer();

    /** Logs the message with "{}" replaced by the value. */
    public void log(long value, String message) {
        Log.d("Mp4Writer", message.replace("{}", Long.toString(value)));
    }
}
