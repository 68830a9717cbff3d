package app.util;

import java.util.ArrayList;
import java.util.List;

import app.model3.Track;
import c2.FilterConfig;

/**
 * The tracks of a DASH manifest, one per distinct representation, in manifest order.
 */
public final class ManifestUtils {
    /** Keeps only tracks whose codecs start with one of the prefixes, when prefixes are given. */
    public static List extractStreams(FilterConfig manifest, ArrayList codecPrefixes) {
        ArrayList tracks = new ArrayList();
        for (int p = 0; p < manifest.periods.size(); p++) {
            for (Object set : manifest.getPeriod(p).adaptationSets) {
                FilterConfig.AdaptationSet adaptation = (FilterConfig.AdaptationSet) set;
                for (Object item : adaptation.representations) {
                    FilterConfig.Representation rep = (FilterConfig.Representation) item;
                    Track track = new Track(adaptation.type, rep.codecs, rep.mimeType, rep.language, rep.width,
                            rep.height, -1, rep.audioSamplingRate, rep.bandwidth);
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
}
