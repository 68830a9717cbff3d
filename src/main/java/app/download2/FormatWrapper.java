/*
 * Pairs a track selection dialog with a kind number so the two can be passed as a WrapperBase. The
 * class only stores them.
 */
package app.download2;

import app.media.track.TrackSelectionDialog;

import app.promo.WrapperBase;

public final class FormatWrapper implements WrapperBase {
    public final int kind;
    public final TrackSelectionDialog source;

    public FormatWrapper(TrackSelectionDialog source, int kind) {
        this.kind = kind;
        this.source = source;
    }
}
