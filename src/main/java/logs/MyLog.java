package logs;

import app.stream.StreamResolver;

/** The file lists' log line (StreamResolver.log). */
public abstract class MyLog {
    public static void log(String tag) {
        StreamResolver.log(tag);
    }
}
