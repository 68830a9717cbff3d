// Stand-in for a part of AndroidX Media3.
package extractor;

import android.net.Uri;

import java.util.Map;

/**
 * Makes the extractors to try on a stream.
 */
public interface ExtractorsFactory {
    Extractor[] createExtractorsFor(Uri uri, Map responseHeaders);
}
