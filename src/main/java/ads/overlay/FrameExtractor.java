/*
 * Takes the closest sync frame with a negative time, which lets the platform pick a representative
 * frame, scaled to fit within 384 by 384 pixels; the result can be null.
 */
package ads.overlay;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * Takes a key frame of the retriever's video, already scaled down to at most 384x384.
 */
public final class FrameExtractor {
    public static Bitmap extractFrame(MediaMetadataRetriever retriever) {
        return retriever.getScaledFrameAtTime(-1L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, 384, 384);
    }
}
