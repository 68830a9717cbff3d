/*
 * Adds nothing to StreamExtractor; it passes provider, URL and payload straight to the
 * StreamExtractor constructor.
 */
package app.browser4;

/**
 * A stream extraction for one of the page bridge's providers (StreamExtractor) as the bridge
 * creates it.
 */
public final class TrackInfo extends StreamExtractor {
    public TrackInfo(int provider, String url, String payload) {
        super(provider, url, payload);
    }
}
