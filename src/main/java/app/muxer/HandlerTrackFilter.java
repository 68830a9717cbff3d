/*
 * Predicate that sorts mp4parser tracks by their handler type, so a collection of tracks can be
 * split into its video tracks and its audio tracks.
 */
package app.muxer;

import java.util.function.Predicate;
import org.mp4parser.muxer.Track;

public final class HandlerTrackFilter implements Predicate {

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
                // Passing an object that is not a Track makes this cast throw ClassCastException.
                return ((Track) obj).getHandler().equals("vide");
            default:
                return ((Track) obj).getHandler().equals("soun");
        }
    }
}
