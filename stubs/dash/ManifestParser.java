// Stand-in for a part of AndroidX Media3 (DASH).
package dash;

import android.net.Uri;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.logging.BrowserUtils;

import c2.FilterConfig;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads an MPD into a FilterConfig. BaseURL, SegmentTemplate, SegmentList and SegmentBase given
 * on the MPD, Period or AdaptationSet apply to the representations below them.
 */
public class ManifestParser {
    /**
     * Only days, hours, minutes and seconds are read here, while Media3 also reads years, months
     * and a leading minus sign in an xs:duration.
     */
    private static final Pattern DURATION = Pattern.compile("P(?:(\\d+(?:\\.\\d+)?)D)?(?:T(?:(\\d+(?:\\.\\d+)?)H)?(?:(\\d+(?:\\.\\d+)?)M)?(?:(\\d+(?:\\.\\d+)?)S)?)?");

    public final FilterConfig parse(Uri baseUri, InputStream stream) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(stream, null);
        while (parser.next() != XmlPullParser.START_TAG) {
            if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("No MPD element");
            }
        }
        // A missing or wrong root element throws XmlPullParserException in this stub, where Media3
        // throws its ParserException for a malformed manifest.
        if (!"MPD".equals(parser.getName())) {
            throw new XmlPullParserException("Root is not MPD: " + parser.getName());
        }
        return parseManifest(parser, baseUri);
    }

    /** Called on the MPD start tag. */
    public FilterConfig parseManifest(XmlPullParser parser, Uri baseUri) throws IOException, XmlPullParserException {
        FilterConfig manifest = new FilterConfig();
        manifest.dynamic = "dynamic".equals(parser.getAttributeValue(null, "type"));
        manifest.durationMs = durationMs(parser.getAttributeValue(null, "mediaPresentationDuration"));
        manifest.minBufferTime = durationMs(parser.getAttributeValue(null, "minBufferTime"));
        // Only these four MPD attributes are read. Media3 also reads live timing attributes such
        // as availabilityStartTime, minimumUpdatePeriod and timeShiftBufferDepth, and the
        // UTCTiming and Location children.
        manifest.profiles = parser.getAttributeValue(null, "profiles");
        Context context = new Context();
        context.baseUrl = baseUri.toString();
        long nextStart = 0;
        while (next(parser, "MPD")) {
            switch (parser.getName()) {
                case "BaseURL":
                    context.baseUrl = BrowserUtils.resolveUrl(context.baseUrl, parser.nextText().trim());
                    break;
                case "Period": {
                    FilterConfig.Period period = parsePeriod(parser, context.copy());
                    if (period.startMs < 0) {
                        period.startMs = nextStart;
                    }
                    // When a period has no duration, a later period with no start reuses the last
                    // known start here. Media3 instead throws for a static manifest whose period
                    // start it cannot work out.
                    nextStart = period.durationMs >= 0 ? period.startMs + period.durationMs : nextStart;
                    manifest.periods.add(period);
                    break;
                }
                default:
                    skip(parser);
                    break;
            }
        }
        return manifest;
    }

    private FilterConfig.Period parsePeriod(XmlPullParser parser, Context context) throws IOException, XmlPullParserException {
        FilterConfig.Period period = new FilterConfig.Period();
        String start = parser.getAttributeValue(null, "start");
        period.startMs = start != null ? durationMs(start) : -1;
        period.durationMs = durationMs(parser.getAttributeValue(null, "duration"));
        while (next(parser, "Period")) {
            String name = parser.getName();
            if (name.equals("AdaptationSet")) {
                period.adaptationSets.add(parseAdaptationSet(parser, context.copy()));
            } else if (!context.read(parser, name)) {
                skip(parser);
            }
        }
        return period;
    }

    private FilterConfig.AdaptationSet parseAdaptationSet(XmlPullParser parser, Context context) throws IOException, XmlPullParserException {
        FilterConfig.AdaptationSet set = new FilterConfig.AdaptationSet();
        context.attributes(parser);
        String contentType = parser.getAttributeValue(null, "contentType");
        List pending = new ArrayList();
        while (next(parser, "AdaptationSet")) {
            String name = parser.getName();
            if (name.equals("Representation")) {
                Context own = context.copy();
                own.attributes(parser);
                own.id = parser.getAttributeValue(null, "id");
                own.bandwidth = intAttribute(parser, "bandwidth", 0);
                while (next(parser, "Representation")) {
                    if (!own.read(parser, parser.getName())) {
                        skip(parser);
                    }
                }
                pending.add(own);
            } else if (!context.read(parser, name)) {
                skip(parser);
            }
        }
        for (Object item : pending) {
            // Elements after a representation still apply to it, so representations are built last.
            FilterConfig.Representation representation = ((Context) item).inherit(context).build();
            set.representations.add(representation);
        }
        String kind = contentType != null ? contentType : context.mimeType != null ? context.mimeType : "";
        set.type = kind.startsWith("audio") ? 1 : kind.startsWith("video") ? 2 : kind.startsWith("text") ? 3 : 0;
        if (set.type == 0 && !set.representations.isEmpty()) {
            FilterConfig.Representation first = (FilterConfig.Representation) set.representations.get(0);
            set.type = first.isAudio() ? 1 : first.isVideo() ? 2 : 0;
        }
        return set;
    }

    /** Moves to the next start tag inside the element; false at its end tag. */
    private static boolean next(XmlPullParser parser, String element) throws IOException, XmlPullParserException {
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                return true;
            }
            if (event == XmlPullParser.END_DOCUMENT || event == XmlPullParser.END_TAG && element.equals(parser.getName())) {
                return false;
            }
        }
    }

    private static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            } else if (event == XmlPullParser.END_DOCUMENT) {
                return;
            }
        }
    }

    static int intAttribute(XmlPullParser parser, String name, int fallback) {
        String value = parser.getAttributeValue(null, name);
        return value != null ? Integer.parseInt(value.trim()) : fallback;
    }

    static long longAttribute(XmlPullParser parser, String name, long fallback) {
        String value = parser.getAttributeValue(null, name);
        return value != null ? Long.parseLong(value.trim()) : fallback;
    }

    /** An xs:duration such as PT1H2M3.5S in milliseconds; -1 when absent. */
    public static long durationMs(String value) {
        if (value == null) {
            return -1;
        }
        Matcher m = DURATION.matcher(value.trim());
        if (!m.matches()) {
            return -1;
        }
        double seconds = 0;
        double[] units = {86400, 3600, 60, 1};
        for (int i = 0; i < 4; i++) {
            if (m.group(i + 1) != null) {
                seconds += Double.parseDouble(m.group(i + 1)) * units[i];
            }
        }
        return Math.round(seconds * 1000);
    }

    /** The attributes and segment addressing in force at one level of the MPD. */
    private static final class Context {
        String baseUrl;
        String id;
        int bandwidth;
        int width = -1;
        int height = -1;
        int samplingRate = -1;
        String mimeType;
        String codecs;
        String lang;
        boolean protectedContent;
        String initialization;
        String media;
        List segmentUrls;
        long startNumber = 1;
        long timescale = 1;
        long duration = -1;
        long presentationTimeOffset;
        List timeline = new ArrayList();

        Context copy() {
            Context c = new Context();
            c.baseUrl = baseUrl;
            c.width = width;
            c.height = height;
            c.samplingRate = samplingRate;
            c.mimeType = mimeType;
            c.codecs = codecs;
            c.lang = lang;
            c.protectedContent = protectedContent;
            c.initialization = initialization;
            c.media = media;
            c.segmentUrls = segmentUrls;
            c.startNumber = startNumber;
            c.timescale = timescale;
            c.duration = duration;
            c.presentationTimeOffset = presentationTimeOffset;
            c.timeline = new ArrayList(timeline);
            return c;
        }

        /** Takes what the parent gained after this copy was made: ContentProtection and segment addressing. */
        Context inherit(Context parent) {
            protectedContent |= parent.protectedContent;
            if (initialization == null) {
                initialization = parent.initialization;
            }
            if (media == null && segmentUrls == null) {
                media = parent.media;
                segmentUrls = parent.segmentUrls;
                startNumber = parent.startNumber;
                timescale = parent.timescale;
                duration = parent.duration;
                presentationTimeOffset = parent.presentationTimeOffset;
                timeline = parent.timeline;
            }
            return this;
        }

        void attributes(XmlPullParser parser) {
            String value;
            if ((value = parser.getAttributeValue(null, "mimeType")) != null) {
                mimeType = value;
            }
            if ((value = parser.getAttributeValue(null, "codecs")) != null) {
                codecs = value;
            }
            if ((value = parser.getAttributeValue(null, "lang")) != null) {
                lang = value;
            }
            width = intAttribute(parser, "width", width);
            height = intAttribute(parser, "height", height);
            samplingRate = intAttribute(parser, "audioSamplingRate", samplingRate);
        }

        /** Reads a child element that sets addressing or attributes; false for any other element. */
        boolean read(XmlPullParser parser, String name) throws IOException, XmlPullParserException {
            switch (name) {
                case "BaseURL":
                    baseUrl = BrowserUtils.resolveUrl(baseUrl, parser.nextText().trim());
                    return true;
                case "ContentProtection":
                    // This only marks the content as protected, while Media3 also reads the scheme
                    // id and its init data into the format's DRM data.
                    protectedContent = true;
                    skip(parser);
                    return true;
                case "SegmentTemplate":
                    segmentUrls = null;
                    addressing(parser);
                    String init = parser.getAttributeValue(null, "initialization");
                    if (init != null) {
                        initialization = init;
                    }
                    String mediaPattern = parser.getAttributeValue(null, "media");
                    if (mediaPattern != null) {
                        media = mediaPattern;
                    }
                    segmentChildren(parser, "SegmentTemplate");
                    return true;
                case "SegmentList":
                    media = null;
                    segmentUrls = new ArrayList();
                    addressing(parser);
                    segmentChildren(parser, "SegmentList");
                    return true;
                case "SegmentBase":
                    // Only the Initialization child is taken from SegmentBase. Its timescale,
                    // presentationTimeOffset and indexRange attributes go unread, unlike in
                    // Media3, which keeps them for single-segment representations.
                    segmentChildren(parser, "SegmentBase");
                    return true;
                default:
                    return false;
            }
        }

        private void addressing(XmlPullParser parser) {
            startNumber = longAttribute(parser, "startNumber", startNumber);
            timescale = longAttribute(parser, "timescale", timescale);
            duration = longAttribute(parser, "duration", duration);
            presentationTimeOffset = longAttribute(parser, "presentationTimeOffset", presentationTimeOffset);
        }

        private void segmentChildren(XmlPullParser parser, String element) throws IOException, XmlPullParserException {
            while (next(parser, element)) {
                switch (parser.getName()) {
                    case "Initialization":
                        initialization = parser.getAttributeValue(null, "sourceURL");
                        skip(parser);
                        break;
                    case "SegmentURL":
                        segmentUrls.add(parser.getAttributeValue(null, "media"));
                        skip(parser);
                        break;
                    case "SegmentTimeline":
                        timeline = new ArrayList();
                        while (next(parser, "SegmentTimeline")) {
                            if (parser.getName().equals("S")) {
                                timeline.add(new long[]{longAttribute(parser, "t", -1), longAttribute(parser, "d", 0), longAttribute(parser, "r", 0)});
                            }
                            skip(parser);
                        }
                        break;
                    default:
                        skip(parser);
                        break;
                }
            }
        }

        FilterConfig.Representation build() {
            FilterConfig.Representation r = new FilterConfig.Representation();
            r.id = id;
            r.bandwidth = bandwidth;
            r.width = width;
            r.height = height;
            r.audioSamplingRate = samplingRate;
            r.codecs = codecs;
            r.mimeType = mimeType;
            r.language = lang;
            r.protectedContent = protectedContent;
            r.baseUrl = baseUrl;
            r.initialization = initialization;
            r.mediaTemplate = media;
            r.segmentUrls = segmentUrls;
            r.startNumber = startNumber;
            r.timescale = timescale;
            r.segmentDuration = duration;
            r.presentationTimeOffset = presentationTimeOffset;
            r.timeline.addAll(timeline);
            return r;
        }
    }
}
