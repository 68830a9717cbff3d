/*
 * Implementations get the URI as written in the playlist and the URL the playlist was loaded from.
 */
package app.extractor;

import java.net.URL;

/**
 * Resolves a playlist's URI against the playlist's own URL.
 */
public interface UrlResolver {
    String resolveUrl(String uri, URL base);
}
