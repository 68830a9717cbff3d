/*
 * Hands one prefetched response to the first caller asking for offset 0 and returns null to every
 * other caller. partsLeft counts down with every call, including that one.
 */
package tracking;

import download.ConnectionSource;
import net.jalvovia.FetchResponse;

/**
 * Shares the response of a download's first request, whose body starts at byte 0, with the part
 * that starts there; once every part has asked and none took it, it is closed.
 */
public final class SizeTracker implements ConnectionSource {
    public FetchResponse response;
    public int partsLeft;

    public SizeTracker(FetchResponse response, int partsLeft) {
        this.response = response;
        this.partsLeft = partsLeft;
    }

    @Override
    public synchronized FetchResponse acquire(long offset) {
        FetchResponse shared = null;
        if (offset == 0 && response != null) {
            shared = response;
            response = null;
        }
        // Example: partsLeft 2 and no caller at offset 0. The second call drops it to 0 and closes
        // the unused response.
        if (--partsLeft <= 0 && response != null) {
            response.close();
            response = null;
        }
        return shared;
    }
}
