// Stand-in for a part of AndroidX Media3.
package wrapping;

import app.media.MediaHelper;
import parse.Extractor;

/**
 * An extractor whose tracks also pass through a media helper.
 */
public final class WrappedExtractor implements Extractor {
    public final Extractor delegate;
    public final MediaHelper helper;

    public WrappedExtractor(final Extractor delegate, final MediaHelper helper) {
        this.delegate = delegate;
        this.helper = helper;
    }

    @Override
    public final String getFormat() {
        return this.delegate.getFormat();
    }
}
