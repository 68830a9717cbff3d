/*
 * accept only delegates to matches, so both give the same answer. Every kind without its own case
 * is treated as audio, not only the listed ones. Each item must be the type its kind expects, or
 * the cast throws ClassCastException.
 */
package app.extractor;

import app.model3.Track;
import sync.TrackPredicate;

/**
 * Picks tracks of the quality choice by kind: 0 and 1 the video variants of an HLS master
 * (MediaTrack); 10, 12, 15 and 16 the video tracks and 11, 13, 14 and 17 the audio tracks of a
 * DASH manifest (Track).
 */
public final class TrackFilter implements TrackPredicate {
    public final int kind;

    public TrackFilter(int kind) {
        this.kind = kind;
    }

    public boolean matches(Object item) {
        switch (this.kind) {
            case 0:
            case 1:
                return ((MediaTrack) item).isVariantStream();
            case 10:
            case 12:
            case 15:
            case 16:
                return ((Track) item).isVideo();
            default:
                return ((Track) item).isAudio();
        }
    }

    @Override
    public boolean accept(Object item) {
        return matches(item);
    }
}
