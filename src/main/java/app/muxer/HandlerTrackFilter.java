package app.muxer;

import app.util.TrackPredicate;
import mp4.Track;

public final class HandlerTrackFilter implements TrackPredicate {

    public final int kind;

    public final MuxerContext track;

    public HandlerTrackFilter(MuxerContext muxerContext, int i) {
        this.kind = i;
        this.track = muxerContext;
    }

    // Kind 0 accepts video tracks, any other kind accepts audio tracks
    @Override
    public final boolean test(Object obj) {
        switch(this.kind) {
            case 0:
                return ((Track) obj).getHandler().equals("vide");
            default:
                return ((Track) obj).getHandler().equals("soun");
        }
    }
}
