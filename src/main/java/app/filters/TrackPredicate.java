/*
 * Every kind other than 23, 24 and 25 filters audio renditions, not only the listed ones. Every
 * item must be a MediaTrack.
 */
package app.filters;

import app.extractor.MediaTrack;

/**
 * Picks HLS tracks by kind: 23, 24 and 25 the video variants whose labels are built, 20, 21, 27
 * and 29 the audio renditions.
 */
public final class TrackPredicate implements sync.TrackPredicate {
    public final int kind;

    public TrackPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(Object item) {
        switch (this.kind) {
            case 23:
            case 24:
            case 25:
                return ((MediaTrack) item).isVariantStream();
            default:
                return ((MediaTrack) item).isAudioGroup();
        }
    }
}
