/*
 * Builds a thumbnail for an HLS stream by decoding a frame from its first usable media segment.
 * loadBitmap picks a media playlist URL, either the request itself or the lowest variant of the
 * master playlist, then fetches and parses it. It pairs the first gap-free segment with the latest
 * init section before it and passes both to decodeThumbnail. Each step that finds nothing returns
 * null.
 */
package thumbnail;

import android.graphics.Bitmap;

import net.jalvovia.RequestKey;

import app.stream.StreamResolver;

import app.download.MediaInfo;

import app.extractor.MediaTrack;
import app.extractor.ParseResult;
import app.extractor.Segment;
import app.extractor.SiteExtractor;

import playlist.Configuration2;
import playlist.MediaPlaylist;
import playlist.Playlist;

import app.resolve.ResolveRequest;

import pair.LocaleParts;

import java.io.IOException;
import java.util.List;

public final class HlsThumbnailLoader extends ThumbnailTask {
    public HlsThumbnailLoader(ThumbnailManager host, MediaInfo request) {
        super(host, request);
    }

    @Override
    public final Bitmap loadBitmap() throws IOException {
        String playlistUrl = chooseMediaPlaylistUrl();

        if (playlistUrl == null) {
            StreamResolver.log("h");
            return null;
        }

        ParseResult parsedResult = Playlist.fetch(new SiteExtractor(16), new RequestKey(playlistUrl, request.request));
        MediaPlaylist playlistScriptBytes = null;
        // The playlist is read only when the fetch reported no error, and only its right side, the
        // media playlist, is used; anything else ends in null.
        Playlist playlistResult = parsedResult.error != null ? null : parsedResult.playlist;

        if (parsedResult.error == null && playlistResult.isRight()) {
            playlistScriptBytes = playlistResult.right;
        }

        if (playlistScriptBytes == null) {
            StreamResolver.log("h");
            return null;
        }

        ResolveRequest resolver = new ResolveRequest();
        List<Segment> segments = resolver.parseMedia(playlistUrl, playlistScriptBytes, Integer.MAX_VALUE);

        LocaleParts chosenSegment = null;

        Segment initSegment = null;
        // Segments marked with a gap are skipped. The first other segment ends the scan, paired
        // with whatever init section came before it, possibly none.
        for (Segment segment : segments) {
            if (segment.isInit) {
                // use only last init section
                initSegment = segment;
            } else if (!segment.hasGap) {
                // A missing init section becomes a null key, which makes decodeThumbnail decode
                // the segment straight from its URL.
                RequestKey initRequest = init(initSegment);

                RequestKey segmentRequest = new RequestKey(segment.url, request.request);

                chosenSegment = new LocaleParts(initRequest, segmentRequest);
                break;
            }
        }

        if (chosenSegment == null) {
            StreamResolver.log("h");
            return null;
        }

        // first and second hold the init and segment keys built just above.
        Bitmap bitmap = decodeThumbnail((RequestKey) chosenSegment.first, (RequestKey) chosenSegment.second);
        return bitmap;
    }

    private RequestKey init(Segment init) {
        if (init == null) {
            return null;
        } else {
            return new RequestKey(init.url, request.request);
        }
    }

    /**
     * A request that is already an HLS source is used as is. Otherwise variant streams from the
     * master playlist are ranked: smallest height first, then lowest bitrate, then the last
     * variant seen. Example: variants 720p at 3000 and 360p at 800, plus one with no height at
     * 200, pick the 360p variant despite the lower bitrate elsewhere.
     */
    private String chooseMediaPlaylistUrl() throws IOException {
        String url = null;

        if (request.isHlsSource()) {
            url = request.request.url;
        } else {
            List<MediaTrack> videos = chooseVideoPlaylist(request.request.url);

            MediaTrack smallestHeight = null;
            MediaTrack highestRendition = null;
            MediaTrack extVideo = null;
            for (MediaTrack video : videos) {
                // Only video tracks are considered here.
                if (!video.isVariantStream()) {
                    continue;
                }

                if (video.hasHeight()) {

                    boolean smallestVideoHeight = smallestHeight == null
                            || video.height < smallestHeight.height;

                    if (smallestVideoHeight) {
                        smallestHeight = video;
                    }

                }

                // Variants whose bitrate is -1 stay out of the bitrate ranking and can only win as
                // the last resort.
                if (video.bitrate != -1) {

                    boolean notSet = highestRendition == null;
                    boolean otherRenditionSmaller = !notSet
                            && video.bitrate < highestRendition.bitrate;


                    if (notSet || otherRenditionSmaller
                    ) {
                        highestRendition = video;
                    }
                }

                // Ends as the last variant stream seen; it is used only when no variant offered a
                // height or bitrate.
                extVideo = video;
            }

            if (smallestHeight != null) {
                url = smallestHeight.rendition.uri;
            } else if (highestRendition != null) {
                url = highestRendition.rendition.uri;
            } else if (extVideo != null) {
                url = extVideo.rendition.uri;
            }
        }

        return url;
    }

    private List<MediaTrack> chooseVideoPlaylist(String url) throws IOException {
        // use video playlist with smallest height or use any
        ResolveRequest resolver = new ResolveRequest();
        // The source is cast to Configuration2; any other type throws ClassCastException, which
        // doInBackground catches and turns into a null result.
        List<MediaTrack> tracks

                = resolver.parseMaster(
                url,
                (Configuration2) request.source,
                null
        );

        return tracks;
    }


}
