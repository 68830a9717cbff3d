/*
 * One class serving two roles chosen by kind; each method casts target to the type its own role
 * needs.
 */
package app.callback;

import app.ads.banner.AdLayerQueue;
import app.tasks.TaskHandler;
import nc.ResultListener;
import valnonix.apps.libmuxer.muxer.VideoAudioMuxer$MuxerListener;

/**
 * Kind 14: an ad layer queue's listener; when its layer gets no ad the queue goes on with the next
 * layer. Kind 20: an audio conversion's muxer progress, handed to the conversion's task handler.
 */
public final class ProgressCallback implements ResultListener, VideoAudioMuxer$MuxerListener {
    public final int kind;
    public final Object target;

    public ProgressCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void z() {
        AdLayerQueue queue = (AdLayerQueue) this.target;
        queue.index++;
        queue.load();
    }

    /**
     * Each method must be called only for its own kind: a kind-14 target reaching this method
     * would fail the TaskHandler cast. Both values pass to the handler unchanged.
     */
    @Override
    public final void onProgressUpdate(int progressPercent, int savedSizeBytes) {
        ((TaskHandler) this.target).onProgressUpdate(progressPercent, savedSizeBytes);
    }
}
