// Stand-in for a part of AndroidX Media3 (DASH).
package c2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.logging.BrowserUtils;
import app.model3.MediaSegment;
import app.model3.Metadata;
import app.model3.ParseException;
import app.model3.Track;

/**
 * A parsed DASH manifest (MPD): its periods, their adaptation sets and representations, and how
 * each representation addresses its segments.
 */
public final class FilterConfig {
    public boolean dynamic;
    public long durationMs = -1;
    public long minBufferTime = -1;
    public String profiles;
    public final List periods = new ArrayList();

    public Period getPeriod(int index) {
        return (Period) periods.get(index);
    }

    /** The period's duration: its own, else up to the next period's start or the manifest's end; -1 unknown. */
    public long getPeriodDurationUs(int index) {
        Period period = getPeriod(index);
        // A period's own duration comes first here, whereas Media3's DashManifest derives it only
        // from the next period's start or the manifest duration, and gives C.TIME_UNSET rather
        // than -1 when it is unknown.
        if (period.durationMs >= 0) {
            return period.durationMs * 1000;
        }
        if (index + 1 < periods.size()) {
            return (getPeriod(index + 1).startMs - period.startMs) * 1000;
        }
        return durationMs >= 0 ? (durationMs - period.startMs) * 1000 : -1;
    }

    public static final class Period {
        public long startMs;
        public long durationMs = -1;
        public final List adaptationSets = new ArrayList();
    }

    public static final class AdaptationSet {
        /** 1 audio, 2 video, 3 text, 0 unknown. */
        public int type;
        public final List representations = new ArrayList();
    }

    public static final class Representation {
        public String id;
        public int bandwidth;
        public int width = -1;
        public int height = -1;
        public int audioSamplingRate = -1;
        public String codecs;
        public String mimeType;
        public String language;
        /** True when a ContentProtection element applies. */
        public boolean protectedContent;
        public String baseUrl;
        /** The Initialization source URL, or null. */
        public String initialization;
        /** A SegmentTemplate media pattern, or null. */
        public String mediaTemplate;
        /** The SegmentURL media URLs of a SegmentList, or null. */
        public List segmentUrls;
        public long startNumber = 1;
        public long timescale = 1;
        public long segmentDuration = -1;
        public long presentationTimeOffset;
        /** SegmentTimeline entries as {t, d, r}; empty without a timeline. */
        public final List timeline = new ArrayList();

        public boolean isVideo() {
            return mimeType != null && mimeType.startsWith("video/");
        }

        public boolean isAudio() {
            return mimeType != null && mimeType.startsWith("audio/");
        }

        /** The template with $RepresentationID$, $Bandwidth$, $Number$ and $Time$ filled in. */
        public String expand(String template, long number, long time) {
            StringBuilder out = new StringBuilder();
            int i = 0;
            while (i < template.length()) {
                int start = template.indexOf('$', i);
                int end = start == -1 ? -1 : template.indexOf('$', start + 1);
                if (start == -1 || end == -1) {
                    out.append(template.substring(i));
                    break;
                }
                out.append(template, i, start);
                String name = template.substring(start + 1, end);
                String format = "%01d";
                int percent = name.indexOf('%');
                if (percent != -1) {
                    format = name.substring(percent);
                    name = name.substring(0, percent);
                }
                switch (name) {
                    case "":
                        out.append('$');
                        break;
                    case "RepresentationID":
                        out.append(id);
                        break;
                    case "Bandwidth":
                        out.append(String.format(Locale.US, format, (long) bandwidth));
                        break;
                    case "Number":
                        out.append(String.format(Locale.US, format, number));
                        break;
                    case "Time":
                        out.append(String.format(Locale.US, format, time));
                        break;
                    // An unknown identifier is copied through as written, whereas Media3's
                    // UrlTemplate rejects such a template with an IllegalArgumentException.
                    default:
                        out.append(template, start, end + 1);
                        break;
                }
                i = end + 1;
            }
            return out.toString();
        }

        /** The track of this representation; its id is the adaptation set's type (1 audio, 2 video). */
        public Track toTrack(int type) {
            return new Track(type, mimeType, codecs, language, width, height, -1, audioSamplingRate, bandwidth);
        }
    }

    /**
     * The segments of each representation, in order: its init section first, then each media
     * segment with its duration. A dynamic manifest, or a template without duration or timeline,
     * cannot be listed and fails with ParseException(1).
     */
    public static ArrayList buildSegments(FilterConfig manifest, List formats) throws ParseException {
        if (manifest.dynamic) {
            throw new ParseException(1);
        }
        Map byTrack = new HashMap();
        ArrayList result = new ArrayList();
        for (int p = 0; p < manifest.periods.size(); p++) {
            Period period = manifest.getPeriod(p);
            long periodUs = manifest.getPeriodDurationUs(p);
            for (Object set : period.adaptationSets) {
                for (Object item : ((AdaptationSet) set).representations) {
                    Representation representation = (Representation) item;
                    Track track = representation.toTrack(((AdaptationSet) set).type);
                    String key = representation.id + "|" + representation.bandwidth + "|" + representation.mimeType;
                    Metadata metadata = (Metadata) byTrack.get(key);
                    if (metadata == null) {
                        if (formats != null && !formats.contains(track)) {
                            continue;
                        }
                        metadata = new Metadata();
                        metadata.track = track;
                        metadata.tracks = new ArrayList();
                        byTrack.put(key, metadata);
                        result.add(metadata);
                    }
                    addSegments(representation, periodUs, metadata.tracks);
                }
            }
        }
        return result;
    }

    private static void addSegments(Representation rep, long periodUs, List out) throws ParseException {
        LinkedHashSet seen = new LinkedHashSet();
        for (Object segment : out) {
            seen.add(((MediaSegment) segment).url);
        }
        if (rep.initialization != null) {
            String init = resolve(rep, rep.mediaTemplate != null ? rep.expand(rep.initialization, rep.startNumber, 0) : rep.initialization);
            if (seen.add(init)) {
                out.add(new MediaSegment(true, init, 0, -1));
            }
        }
        long offsetUs = rep.presentationTimeOffset * 1000000L / rep.timescale;
        if (rep.segmentUrls != null) {
            long durationUs = rep.segmentDuration > 0 ? rep.segmentDuration * 1000000L / rep.timescale : -1;
            for (Object media : rep.segmentUrls) {
                out.add(MediaSegment.create(out.isEmpty() ? offsetUs : 0, durationUs, resolve(rep, (String) media)));
            }
        } else if (rep.mediaTemplate != null) {
            long number = rep.startNumber;
            if (!rep.timeline.isEmpty()) {
                long time = 0;
                for (Object entry : rep.timeline) {
                    long[] s = (long[]) entry;
                    if (s[0] >= 0) {
                        time = s[0];
                    }
                    for (long r = 0; r <= s[2]; r++) {
                        out.add(MediaSegment.create(0, s[1] * 1000000L / rep.timescale, resolve(rep, rep.expand(rep.mediaTemplate, number, time))));
                        number++;
                        time += s[1];
                    }
                }
            } else {
                if (rep.segmentDuration <= 0 || periodUs < 0) {
                    throw new ParseException(1);
                }
                long durationUs = rep.segmentDuration * 1000000L / rep.timescale;
                long count = (periodUs + durationUs - 1) / durationUs;
                for (long i = 0; i < count; i++) {
                    long last = Math.min(durationUs, periodUs - i * durationUs);
                    out.add(MediaSegment.create(0, last, resolve(rep, rep.expand(rep.mediaTemplate, number + i, (number + i - rep.startNumber) * rep.segmentDuration))));
                }
            }
        } else {
            out.add(MediaSegment.create(offsetUs, periodUs, rep.baseUrl));
        }
    }

    private static String resolve(Representation rep, String url) {
        return BrowserUtils.resolveUrl(rep.baseUrl, url);
    }
}
