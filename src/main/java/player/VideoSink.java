package player;

import android.util.Pair;

import media.TrackFormat;

import java.util.concurrent.Executor;

/**
 * Holds render state: the last surface and size pair plus whether the surface stayed the same at
 * its last change, both kept by PlaybackController.setOutputSurface, along with format, holder and
 * executor.
 */
public abstract class VideoSink {
    public Pair surfaceAndSize;
    public boolean sameSurface;

    public FormatHolder renderer;
    public TrackFormat format;
    public Executor executor;

    public abstract void render(long renderTimeNs, long unadjustedBufferPresentationTimeUs);
}
