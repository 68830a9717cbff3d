package valnonix.apps.libmuxer.muxer;

/** Muxer listener. It is notified about muxing progress. */
public interface VideoAudioMuxer$MuxerListener {
    /**
     * Called when muxing progress is changed.
     *
     * @param progressPercent percent of progress.
     * @param savedSizeBytes  size of encoded file, saved on disk.
     */
    void onProgressUpdate(int progressPercent, int savedSizeBytes);
}
