package app.ads;

import android.database.Cursor;
import android.media.MediaExtractor;

import java.io.IOException;
import java.util.ArrayList;

import pair.LocaleParts;

/**
 * The background runner and the helpers the stores, the download service and the sample reader
 * use; the work is done by app.media5.AdManager.
 */
public abstract class AdManager {
    /** Runs the task on a new background thread. */
    public static void post(Runnable runnable) {
        app.media5.AdManager.runInBackground(runnable);
    }

    public static void enqueue(Runnable runnable) {
        app.media5.AdManager.runInBackground(runnable);
    }

    public static void runAsync(Runnable runnable) {
        app.media5.AdManager.runInBackground(runnable);
    }

    public static ArrayList parseCursor(Cursor cursor, String tag) {
        return app.media5.AdManager.queryIconFileNames(cursor, tag);
    }

    public static MediaExtractor openExtractor(LocaleParts parts) throws IOException {
        return app.media5.AdManager.createExtractor(parts);
    }

    public static void release(MediaExtractor extractor) {
        app.media5.AdManager.releaseExtractor(extractor);
    }
}
