// Stand-in for a part of AndroidX Media3.
package webm;

import parse.Extractor;

/**
 * The extractor of WebM and Matroska files.
 */
public final class WebmExtractor implements Extractor {
    public final int flags;

    public WebmExtractor(final int flags) {
        this.flags = flags;
    }

    @Override
    public final String getFormat() {
        return "webm";
    }
}
