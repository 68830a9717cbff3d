// Stand-in for a part of AndroidX Media3.
package player;

import codec.CodecAdapter;
import exo.DecoderStats;
import exo.RendererException;

/**
 * The video renderer state that frame callbacks update.
 */
public abstract class VideoRenderer {
    public FrameCallbackHandler frameCallbackHandler;
    public CodecAdapter codec;
    public boolean pendingOutputEndOfStream;
    public Object decodedVideoSize;
    public final DecoderStats decoderStats = new DecoderStats();
    public RendererException pendingPlaybackError;

    public abstract void updateOutputFormat(long presentationTimeUs) throws RendererException;

    public abstract void notifyVideoSize(Object videoSize);

    public abstract void notifyRenderedFirstFrame();

    public abstract void onProcessedOutputBuffer(long presentationTimeUs);
}
