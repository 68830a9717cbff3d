/*
 * Immutable outcome of one extraction, holding the originating request key, the detected site
 * type, the extracted payload and an error field.
 */
package extractor;

import net.jalvovia.RequestKey;

import app.video.sites.VideoSiteType;

public final class ExtractResult {
    public final RequestKey request;
    public final VideoSiteType format;

    public final Object payload;
    public final ExtractorError error;

    public ExtractResult(
            RequestKey request,
            VideoSiteType format,
            Object payload,
            ExtractorError error
    ) {
        this.request = request;
        this.format = format;
        this.payload = payload;

        this.error = error;
    }



}
