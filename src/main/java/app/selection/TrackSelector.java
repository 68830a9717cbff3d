/*
 * A filter whose fixed kind decides both the type the item is cast to and the test applied to it.
 */
package app.selection;

import app.model.TaskRef;
import app.model.TaskSummary;

/**
 * Picks the stored track of a segment download that a playlist is written for: 6 the DASH video
 * track, 7 the DASH audio track, 8 the HLS playlist of the video segments (types 0 and 2), 9 the
 * HLS playlist of the audio segments (type 1).
 */
public final class TrackSelector {
    public final int kind;

    public TrackSelector(int kind) {
        this.kind = kind;
    }

    public boolean test(Object item) {
        // Kinds 6 and 7 need TaskRef items and the others TaskSummary, so a wrong item type throws
        // ClassCastException. Any kind other than 6, 7 or 8 falls to the audio test, e.g. type 2
        // passes for 8 but fails for 9.
        switch (kind) {
            case 6:
                return ((TaskRef) item).item.isVideo();
            case 7:
                return ((TaskRef) item).item.isAudio();
            case 8: {
                int type = ((TaskSummary) item).type;
                return type == 0 || type == 2;
            }
            default:
                return ((TaskSummary) item).type == 1;
        }
    }
}
