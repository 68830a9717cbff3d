/*
 * Carries a track selection dialog and a kind number as a DelayedTabTask. The class itself only
 * holds these two values.
 */
package app.download2;

import app.media.track.TrackSelectionDialog;

import app.promo.DelayedTabTask;

public final class ResultWrapper implements DelayedTabTask {
    public final int kind;
    public final TrackSelectionDialog source;

    public ResultWrapper(TrackSelectionDialog source, int kind) {
        this.kind = kind;
        this.source = source;
    }
}
