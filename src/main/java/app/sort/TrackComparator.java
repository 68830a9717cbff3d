/*
 * The kind set at construction picks the item type the comparator casts to and the sort keys it
 * uses. Items must match that type, or compare throws ClassCastException.
 */
package app.sort;

import java.util.Comparator;

import app.extractor.MediaTrack;
import app.extractor.PlaylistEntry;
import app.model.DownloadTask;
import app.model3.Key;
import app.model3.Track;

/**
 * Orders by kind: 9 queued downloads by id (the order they were added); 7 HLS video rows and the
 * default DASH rows by height then bitrate, highest first; 6 HLS audio rows by bitrate, highest
 * first.
 */
public final class TrackComparator implements Comparator {
    public final int kind;

    public TrackComparator(int kind) {
        this.kind = kind;
    }

    /**
     * The second argument is ignored.
     */
    public TrackComparator(int kind, int unused) {
        this(kind);
    }

    /**
     * -1 matches no case, so the no-argument comparator uses the default Key ordering.
     */
    public TrackComparator() {
        this(-1);
    }

    @Override
    public int compare(Object first, Object second) {
        switch (this.kind) {
            case 9:
                // Ascending id, so a smaller id sorts first.
                return Long.compare(((DownloadTask) first).id, ((DownloadTask) second).id);
            case 7: {
                MediaTrack a = ((PlaylistEntry) first).playlist;
                MediaTrack b = ((PlaylistEntry) second).playlist;
                // Comparing b against a makes the order descending; e.g. heights 1080 and 720 put
                // 1080 first, and on equal height, bitrate 5000 comes before 3000.
                int byHeight = Integer.compare(b.height, a.height);
                return byHeight != 0 ? byHeight : Integer.compare(b.bitrate, a.bitrate);
            }
            case 6:
                // second is passed before first, which gives the highest bitrate first.
                return Integer.compare(((PlaylistEntry) second).playlist.bitrate, ((PlaylistEntry) first).playlist.bitrate);
            default: {
                Track a = ((Key) first).id;
                Track b = ((Key) second).id;
                int byHeight = Integer.compare(b.height, a.height);
                return byHeight != 0 ? byHeight : Integer.compare(b.bitrate, a.bitrate);
            }
        }
    }
}
