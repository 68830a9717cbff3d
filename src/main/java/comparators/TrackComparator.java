/*
 * Compares two DownloadTask objects by their long id in ascending order; the constructor argument
 * is ignored.
 */
package comparators;

import java.util.Comparator;

import app.model.DownloadTask;

/** Orders downloads by id, the order they were added. */
public class TrackComparator implements Comparator {
    public TrackComparator(Object unused) {
    }

    @Override
    public int compare(Object first, Object second) {
        // Long.compare avoids the overflow that subtracting one id from the other could cause.
        return Long.compare(((DownloadTask) first).id, ((DownloadTask) second).id);
    }
}
