/*
 * Tied to one LoadManager at construction; onError runs on the failure path of a known-site
 * extraction and returns after building a log tag, leaving the loader's state as it was.
 */
package g7;

import app.loader.LoadManager;

import extractor.ExtractorError;

import net.jalvovia.RequestKey;

import app.stream.StreamResolver;

/**
 * Receives the outcome of a known-site extraction for the tab's loader.
 */
public final class ListCallback {
    public final LoadManager loader;

    public ListCallback(LoadManager loader) {
        this.loader = loader;
    }

    /** A failed extraction only leaves a log tag; the request stays claimed. */
    public final void onError(RequestKey request, ExtractorError error) {
        String url = request.url;
        StreamResolver.buildUrl("s");
    }
}
