/*
 * Walks every period, adaptation set and representation of a parsed manifest and builds a Track
 * from each representation's fields. It keeps the first of any equal tracks, provided that track
 * passes the codec filter. getSegments builds the segment list for one chosen track through
 * FilterConfig.buildSegments.
 */
package app.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.model3.Metadata;
import app.model3.ParseException;
import app.model3.Track;
import c2.FilterConfig;

/**
 * The tracks of a DASH manifest, one per distinct representation, in manifest order.
 */
public final class ManifestUtils {
    /** Keeps only tracks whose codecs start with one of the prefixes, when prefixes are given. */
    public static ArrayList extractStreams(FilterConfig manifest, ArrayList codecPrefixes) {
        ArrayList tracks = new ArrayList();
        for (int p = 0; p < manifest.periods.size(); p++) {
            for (Object set : manifest.getPeriod(p).adaptationSets) {
                FilterConfig.AdaptationSet adaptation = (FilterConfig.AdaptationSet) set;
                for (Object item : adaptation.representations) {
                    FilterConfig.Representation rep = (FilterConfig.Representation) item;
                    Track track = new Track(adaptation.type, rep.mimeType, rep.codecs, rep.language, rep.width,
                            rep.height, -1, rep.audioSamplingRate, rep.bandwidth);
                    // contains relies on Track.equals, so a representation repeated in later
                    // periods is added once; the order of the two tests doesn't change the result.
                    if (!tracks.contains(track) && isSupported(rep.codecs, codecPrefixes)) {
                        tracks.add(track);
                    }
                }
            }
        }
        return tracks;
    }

    public static boolean isSupported(String codecs, ArrayList prefixes) {
        if (prefixes == null || codecs == null) {
            return true;
        }
        for (Object prefix : prefixes) {
            if (codecs.startsWith((String) prefix)) {
                return true;
            }
        }
        return false;
    }

    /** The segments of the track (its init section first), or none when the manifest lists none. */
    public static List getSegments(FilterConfig manifest, Track track) throws ParseException {
        // The track is wrapped in a one-element list, and only the first Metadata returned is
        // read.
        ArrayList metadata = FilterConfig.buildSegments(manifest, Collections.singletonList(track));
        return metadata.isEmpty() ? Collections.emptyList() : ((Metadata) metadata.get(0)).tracks;
    }
}
