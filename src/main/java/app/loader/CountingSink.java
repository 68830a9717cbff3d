/*
 * An immutable result of one probe: the request that was sent, plus the outcome fields set once in
 * the constructor and never changed afterwards.
 */
package app.loader;

import net.jalvovia.RequestKey;

/**
 * What probing a URL found: whether it answered, its MIME type and its length (-1 when unknown).
 */
public final class CountingSink {
    public final boolean success;
    public final RequestKey request;
    public final String mimeType;
    /**
     * Compared against MediaThresholds.minContentLength, so an unknown length of -1 is always
     * below the limit.
     */
    public final long contentLength;

    public CountingSink(boolean success, RequestKey request, String mimeType, long contentLength) {
        this.success = success;
        this.request = request;
        this.mimeType = mimeType;
        this.contentLength = contentLength;
    }
}
