/*
 * Static forwarder to urls.UrlDecoder.decode; the private constructor blocks instances.
 */
package app.url;

/**
 * Percent-decoding of URLs as SiteUrlRule uses it (see urls.UrlDecoder).
 */
public final class UrlDecoder {
    private UrlDecoder() {
    }

    public static String decode(String text) {
        return urls.UrlDecoder.decode(text);
    }
}
