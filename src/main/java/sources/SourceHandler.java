/*
 * Adapts the inherited extraction to this handler's entry point. resolveSource passes its
 * arguments straight to extract(), and createError gives the base class its own exception type,
 * wrapping both message and cause.
 */
package sources;

import app.presets.BaseHandler;
import app.sites.eporner.EpornerException;

import playlist.model.GenericMultiPlayList;

/**
 * The extractor of a page script's player settings for the providers that StreamExtractor maps to
 * it; the kind tells those providers apart and every kind reads the same settings shape.
 */
public final class SourceHandler extends BaseHandler {
    public final int kind;

    public SourceHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final EpornerException createError(String message, Exception cause) {
        return new EpornerException(message, cause);
    }

    public final GenericMultiPlayList resolveSource(String url, String payload) {
        return extract(url, payload);
    }
}
