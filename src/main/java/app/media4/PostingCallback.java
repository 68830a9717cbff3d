/*
 * Posts a TaskRunnable tagged 7, wrapping this callback, to the owning OutputConfig's playback
 * handler through Util.postOrRun.
 */
package app.media4;

import android.os.Handler;

import androidx.activity.TaskRunnable;

import util.Util;

public final class PostingCallback implements Callback {
    public DelayedTabTask listener;
    public boolean pending;
    public final OutputConfig owner;
    public final TabManager loader;

    public PostingCallback(OutputConfig config, TabManager manager) {
        this.owner = config;
        this.loader = manager;
    }

    @Override
    public final void invoke() {
        Handler handler = this.owner.playbackHandler;
        // Throws NullPointerException if that config has no playback handler.
        handler.getClass();
        Util.postOrRun(handler, new TaskRunnable(7, this));
    }
}
