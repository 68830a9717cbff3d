/*
 * Tests tracks against a kind that is fixed at construction.
 */
package j3;

import app.model3.Track;

/**
 * Picks the tracks a thumbnail can come from: kind 11 image tracks (type 4), kind 12 video tracks.
 */
public final class TrackFilter {
    public final int kind;

    public TrackFilter(int kind) {
        this.kind = kind;
    }

    public boolean accepts(Track track) {
        switch (this.kind) {
            case 11:
                // For example, kind 11 accepts a track whose id is 4. Any other kind, 12 included,
                // accepts video tracks.
                return track.id == 4;
            default:
                return track.isVideo();
        }
    }
}
