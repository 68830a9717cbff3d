/*
 * Muxer listener that relays every progress update to another listener; kind is stored alongside
 * it.
 */
package app.callbacks;

import valnonix.apps.libmuxer.muxer.VideoAudioMuxer$MuxerListener;

/**
 * Kind 19: passes muxer progress on to the wrapped listener.
 */
public final class ListenerWrapper implements VideoAudioMuxer$MuxerListener {
    public final int kind;
    public final VideoAudioMuxer$MuxerListener listener;

    public ListenerWrapper(int kind, VideoAudioMuxer$MuxerListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onProgressUpdate(int progress, int total) {
        // Both numbers are passed on unchanged and in the same order.
        this.listener.onProgressUpdate(progress, total);
    }
}
