/*
 * Extends the DASH manifest parser so it copies the root element's profiles attribute into a
 * shared StreamInfo before normal parsing runs.
 */
package app.model3;

import android.net.Uri;

import c2.FilterConfig;
import dash.ManifestParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import streams.StreamInfo;

public final class MpdParser extends ManifestParser {
    public StreamInfo manifest;

    @Override
    public final FilterConfig parseManifest(XmlPullParser parser, Uri baseUri) throws IOException, XmlPullParserException {
        // The manifest field must be set before this call, or it throws a NullPointerException.
        // The attribute is read at the parser's current element, and a missing attribute stores
        // null.
        manifest.profiles = parser.getAttributeValue(null, "profiles");
        return super.parseManifest(parser, baseUri);
    }

}
