/*
 * Builds a thumbnail from a manifest source cast to FilterConfig. It first looks for a track
 * accepted by TrackFilter(11) and, if one exists, downloads that track's first segment URL as an
 * image. Otherwise it picks a track with TrackFilter(12) and decodes a video frame from its first
 * media segment, together with the init segment when one leads the list. pickBestSegment does the
 * ranking in both branches.
 */
package thumbnail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.logging.BrowserUtils;

import c2.FilterConfig;

import app.util.ManifestUtils;

import net.jalvovia.RequestKey;

import j3.TrackFilter;

import app.stream.StreamResolver;

import app.download.MediaInfo;

import app.thumbnail.ThumbnailHelper;

import app.model3.MediaSegment;
import app.model3.ParseException;
import app.model3.Track;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ThumbnailLoader extends ThumbnailTask {
    public ThumbnailLoader(ThumbnailManager tableProjectionTest, MediaInfo request) {
        super(tableProjectionTest, request);
    }

    @Override
    public final Bitmap loadBitmap() throws IOException, ParseException {
        Bitmap bitmap = null;
        FilterConfig media = (FilterConfig) request.source;

        TrackFilter filter = new TrackFilter(11);
        ArrayList<Track> tracks = ManifestUtils.extractStreams(media, null);
        Track smallestAudioSegment = pickBestSegment(tracks, filter);

        if (smallestAudioSegment != null) {
            // use segment with smallest height or use any
            List<MediaSegment> segments = ManifestUtils.getSegments(media, smallestAudioSegment);

            String pictureUrl = segments.size() > 0 ?
                    segments.get(0).url
                    : null; // just use the first picture

            if (pictureUrl == null) {
                StreamResolver.log("h");
                return null;
            }

            // The image is fetched with no byte cap, then decoded and scaled; a non-200 response
            // leaves bitmap null.
            byte[] imageBytes = download(new RequestKey(pictureUrl, request.request), Integer.MAX_VALUE);

            if (imageBytes != null) {
                Bitmap original = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

                ThumbnailHelper helper = new ThumbnailHelper(BrowserUtils.application);
                bitmap = ThumbnailHelper.scaleThumbnail(original);

            }
        } else {
            // use video playlist with smallest height or use any
            TrackFilter filter2 = new TrackFilter(12);
            Track smallestVideoSegment = pickBestSegment(tracks, filter2);

            if (smallestVideoSegment != null) {
                List<MediaSegment> segments = ManifestUtils.getSegments(media, smallestVideoSegment);

                String init = null;
                String segment = null;

                if (segments.isEmpty() || (segments.get(0).isInit && segments.size() < 2)) {
                    // empty or contains only init segment
                    StreamResolver.log("h");
                    return null;
                }

                // Example: segments [init, s1, s2] give index 1, pairing s1 with the init URL;
                // [s1, s2] give index 0 and no init.
                int index = segments.get(0).isInit ? 1 : 0;

                if (index > 0) {
                    init = segments.get(0).url;
                }

                segment = segments.get(index).url;

                // A null init key makes decodeThumbnail decode the segment directly from its URL
                // instead of through an in-memory source.
                bitmap = decodeThumbnail(index > 0 ? new RequestKey(init, request.request) : null, new RequestKey(segment, request.request));
            } else {
                StreamResolver.log("h");
                return null;
            }
        }

        return bitmap;
    }

    /**
     * Skips tracks the filter rejects, then prefers smallest height, then width, then bitrate, so
     * a track chosen by height wins even if another has a lower bitrate. Strict comparisons keep
     * the earlier track on ties. When no accepted track qualifies for any ranking, the last
     * accepted one is returned; when none is accepted, the result is null.
     */
    public static Track pickBestSegment(ArrayList<Track> audios, TrackFilter filter) {
        Track selected = null;

        Track smallestHeight = null;
        Track smallestWidth = null;
        Track smallestBandwidth = null;

        Track last = null;

        for (Track audio : audios) {
            if (!filter.accepts(audio)) {
                continue;
            }

            if (audio.hasHeight() && (smallestHeight == null || audio.height < smallestHeight.height)) {
                smallestHeight = audio;
            }

            if (audio.height != -1 && (smallestWidth == null || audio.width < smallestWidth.width)) {
                smallestWidth = audio;
            }

            if (audio.bitrate != -1 && (smallestBandwidth == null || audio.bitrate < smallestBandwidth.bitrate)) {
                smallestBandwidth = audio;
            }

            last = audio;
        }

        if (smallestHeight != null) {
            selected = smallestHeight;
        } else if (smallestWidth != null) {
            selected = smallestWidth;
        } else if (smallestBandwidth != null) {
            selected = smallestBandwidth;
        } else {
            selected = last;
        }

        return selected;
    }


}
