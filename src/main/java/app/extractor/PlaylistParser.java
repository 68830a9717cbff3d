/*
 * Turns parsed M3U8 playlists into the app's track and segment lists. parseMaster passes each
 * variant of a Configuration2 through addVariant and then each media rendition through
 * addRendition; both append MediaTrack objects to one shared list, addIfAbsent keeps that list
 * free of repeated renditions, and filterByPrefixes can narrow the result. parseMedia turns a
 * MediaPlaylist into Segment objects, adds init segments, and merges or drops repeated URLs. Track
 * types are small ints: 1 for audio and 2 for video, with 3, 4 and 0 for other kinds.
 */
package app.extractor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.kd1;

import app.logging.BrowserUtils;
import debug.DebugLog;
import app.download.util.DownloadUtils;
import media.CodecMimes;
import urls.UrlDecoder;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import playlist.Configuration2;
import playlist.InputCallback;
import playlist.Initializer;
import playlist.LayoutListener;
import playlist.MediaPlaylist;
import playlist.MuxerContext;
import playlist.PlaylistData;
import playlist.ProgressListener;
import playlist.TrackData;

public class PlaylistParser {
    public static final int DEFAULT_INDEX = 0;
    
    /**
     * Declared as UrlResolver, but the only assignment takes the constructor's BaseUrlResolver, so
     * the casts back to BaseUrlResolver below always hold.
     */
    public final UrlResolver resolver;

    public PlaylistParser(@NonNull BaseUrlResolver resolver){
        this.resolver = resolver;
    }

    /**
     * Appends t unless a track already in the list has an equal Rendition; no other field is
     * compared, so the first track added for a rendition wins.
     */
    public static void addIfAbsent(@NonNull ArrayList list, @NonNull MediaTrack t){
        boolean found = false;
        for(MediaTrack x : (ArrayList<MediaTrack>) list) {
            if (x.rendition.equals(t.rendition)) {
                found = true;
                break;
            }
        }
        if (!found) {
            list.add(t);
        }
    }

    /**
     * Keeps types 0, 1 and 2 only when every comma-separated piece of rendition.language, which
     * this class fills with the joined codec string, starts with some prefix:
     * "avc1.64001f,mp4a.40.2" passes [avc1, mp4a] but fails [avc1], since no prefix matches the
     * mp4a piece. Types 3 and 4 skip the test and are appended after the kept tracks. If no track
     * passes, the input list comes back unfiltered.
     */
    @Nullable
    public static List filterByPrefixes(
        @NonNull ArrayList list,
        @NonNull ArrayList prefixes
    ) {
        List out = new ArrayList(list.size());
        List rest = new ArrayList(list.size());

        outer:
        for (MediaTrack t : (ArrayList<MediaTrack>) list) {
            boolean group = t.isAudioGroup() || t.isVariantStream() || t.type == 0;
            if (group) {
                boolean any = false;
                // split drops trailing empty pieces, so a value of "," yields no pieces, any stays
                // false, and the track goes into neither list.
                for (String lang : Arrays.asList(t.rendition.language.split(","))) {
                    boolean match = false;
                    for (String p : (ArrayList<String>) prefixes) {
                        if (lang.startsWith(p)) {
                            match = true;
                            break;
                        }
                    }
                    if (!match) {
                        continue outer;
                    }
                    any = true;
                }
                if (any) {
                    out.add(t);
                }
            } else {
                rest.add(t);
            }
        }
        if (out.size() > 0) {
            out.addAll(rest);
            return out;
        }
        return list;
    }

    @NonNull
    public static List supportedCodecs(@NonNull MuxerContext ctx, @NonNull DatabaseAccess st) {
        if (!ctx.hasCodecs()) return Collections.emptyList();
        int size;
        size = 4;
        List out = new ArrayList(size);
        for (String c : (List<String>) ctx.codecs) {
            String jsonContent;
            jsonContent = c.trim();
            String str;
            str = CodecMimes.mimeTypeOf(jsonContent);
            boolean ok;
            ok = st.accepts(str);
            if (!ok) {
                continue;
            }
            out.add(jsonContent);
        }
        return out;
    }

    /**
     * Trims each value and joins the results with commas, giving "" for null or empty input. A
     * comma is written only after the builder holds text, so [" ", "a"] gives "a" while ["a", " "]
     * gives "a,".
     */
    public static String joinCsv(List values){
        if (values == null || values.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder(128);
        for(Object value : values){
            if(builder.length() > 0){
                builder.append(",");
            }
            builder.append(((String)value).trim());
        }
        return builder.toString();
    }

    /**
     * Maps enum ordinals 0 to 3 onto codes 1 to 4, so ordinals 0 and 1 become the audio and video
     * codes; any later ordinal is logged and becomes 0, which matches no group.
     */
    public static int typeOf(InputCallback inputCallback){
        switch (inputCallback.type.ordinal()) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            default:
                inputCallback.type.name();
                DebugLog.log("j");
                return 0;
        }
    }

    /**
     * Returns 2 (video) at once when the variant has a resolution or a frame rate. Otherwise it
     * returns 1 when the codec list is non-empty and no codec maps to a non-audio mime type;
     * codecs whose lookup returns null don't count. Failing both, the group attributes decide: an
     * audio group alone gives 2, a video group alone gives 1, and both or neither give 2. For
     * example, a variant with no resolution, no frame rate, no codecs and only an audio group
     * gives 2.
     */
    public static int classify(@NonNull PlaylistData v){
        MuxerContext ctx = v.streamInfo;
        if (ctx.hasResolution() || ctx.hasFrameRate()) {
            return 2;
        }
        List s = ctx.codecs;
        if (s != null && !s.isEmpty()) {
            boolean hasNonAudioMime = false;
            for (Object codec : s) {
                String t1 = CodecMimes.mimeTypeOf((String) codec);
                if (t1 != null && !DownloadUtils.isAudioMimeType(t1)) {
                    hasNonAudioMime = true;
                    break;
                }
            }
            // every recognised codec is an audio one
            if (!hasNonAudioMime) {
                return 1;
            }
        }
        boolean hasVideoGroup = ctx.hasVideo();
        boolean hasSpecialURL = ctx.audio != null;
        if (hasSpecialURL && !hasVideoGroup) {
            return 2;
        } else if (hasVideoGroup && !hasSpecialURL) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Audio, video, subtitle and closed-caption group names in that fixed order, with "" for each
     * missing one; callers pass them in order into MediaTrack's last four slots.
     */
    public static String[] extractNames(MuxerContext ctx){
        return new String[]{
            ctx.audio != null ? ctx.audio : "",
            (!ctx.hasVideo() ? "" : ctx.video),
            ctx.subtitles != null ? ctx.subtitles : "",
            ctx.closedCaptions != null ? ctx.closedCaptions : ""
        };
    }

    /**
     * True as soon as one trimmed codec's mime type is accepted; false when there are no codecs or
     * none is accepted.
     */
    public static boolean hasSupportedCodec(
        @NonNull MuxerContext context,
        @NonNull DatabaseAccess st
    ) {
        if (!context.hasCodecs()) return false;
        List<String> s = context.codecs;
        for (String c : s) {
            String mime;
            String trim;
            trim = c.trim();
            mime = CodecMimes.mimeTypeOf(trim);
            if (st.accepts(mime)) return true;
        }
        return false;
    }

    /**
     * Builds the track for variant v paired with rendition m from one of its groups. Picture size
     * comes from v only when m is a ProgressListener.VIDEO rendition, and the URI comes from m
     * when it has one and from v otherwise. The codecs are all of v's when m has no URI, and
     * otherwise only those a DatabaseAccess filter accepts.
     */
    @NonNull
    public final MediaTrack buildVariant(
        @NonNull URL baseUrl,
        @NonNull PlaylistData v,
        @NonNull InputCallback m
    ){
        MuxerContext vs = v.streamInfo;

        final int width = (m.type == ProgressListener.VIDEO) && vs.hasResolution() ? vs.resolution.width : -1;
        final int height = (m.type == ProgressListener.VIDEO) && vs.hasResolution() ? vs.resolution.height : -1;
        // Rounds the frame rate up into the bitrate slot, so 23.976 becomes 24; non-video
        // renditions and variants without a frame rate get -1.
        final int bitrate = (m.type == ProgressListener.VIDEO) ? ( (vs.hasFrameRate() ? (int) Math.ceil(vs.frameRate) : -1)) : -1;
        String renditionCodecs = "";
        MuxerContext context3;
        context3 = v.streamInfo;
        boolean bool;
        bool = context3.hasCodecs();
        if (bool) {
            boolean hasUri;
            hasUri = m.hasUri();
            if (!hasUri) {
                renditionCodecs = joinCsv(context3.codecs);
            } else {
                String str = "";
                int type = typeOf(m);
                MuxerContext context4;
                context4 = context3;
                // Audio (1) and video (2) renditions filter through different DatabaseAccess
                // instances; any other type gets an empty codec string.
                switch (type) {
                    case 1:
                        List<String> codec;
                        DatabaseAccess st;
                        st = new DatabaseAccess(4);
                        codec = supportedCodecs(context4, st);
                        str = joinCsv(codec);
                        break;
                    case 2:
                        List List2;
                        DatabaseAccess st2;
                        context4 = context3;
                        st2 = new DatabaseAccess(5);
                        List2 = supportedCodecs(context4, st2);
                        str = joinCsv(List2);
                        break;
                    default:
                        str = "";
                        break;
                }
                renditionCodecs = str;
            }
        }

        String[] str;
        str = extractNames(vs);

        String uriValue;
        if (m.hasUri()) {
            uriValue = m.uri;
        } else {
            uriValue = v.uri;
        }

        String resolvedUrl;
        UrlResolver resolver = this.resolver;
        // addRendition later compares its own resolved URI with this stored result, and skips
        // renditions that a variant track already covers.
        resolvedUrl = ((BaseUrlResolver) resolver).resolveUrl(uriValue, baseUrl);

        Rendition audioRendition;
        // The arguments are positional: kind receives the variant bandwidth, groupId the rendition
        // name, name the group id, and language the codec string.
        audioRendition = new Rendition(
            vs.bandwidth,
            m.name,
            m.groupId,
            renditionCodecs,
            resolvedUrl
        );

        // Both checks must pass, and each one needs just one accepted codec, not necessarily the
        // same codec.
        boolean isDefault = context3.hasCodecs()
            && hasSupportedCodec(context3, new DatabaseAccess(6))
            && hasSupportedCodec(context3, new DatabaseAccess(7));

        MediaTrack item;
        // The codecs slot receives m's language, or "und" when m has none.
        item = new MediaTrack(
            audioRendition,
            typeOf(m),
            isDefault,
            m.language == null ? "und" : m.language,
            width,
            height,
            bitrate,
            str[0],
            str[1],
            str[2],
            str[3]
        );
        return item;
    }

    /**
     * Variants go first, so their tracks claim their renditions in addIfAbsent before addRendition
     * runs. A non-null allowed list then goes through filterByPrefixes. A URL that cannot be
     * parsed is logged and yields an immutable empty list.
     */
    @Nullable
    public final List parseMaster(@NonNull String url, @NonNull Configuration2 m, @Nullable ArrayList allowed) {
        URL baseUrl;
        List outputTracks;
        try {
            baseUrl = new URL(url);
            ArrayList tracks = new ArrayList(16);
            outputTracks = tracks;

            Iterator muxerIter = m.playlists.iterator();
            while (muxerIter.hasNext()) {
                PlaylistData t = (PlaylistData) muxerIter.next();
                addVariant(baseUrl, t, m, tracks);
            }
            List<InputCallback> audios = m.mediaData;
            for (InputCallback r : audios) {
                addRendition(baseUrl, r, m, tracks);
            }
            if (allowed != null) {
                outputTracks = filterByPrefixes(tracks, allowed);
            }
        } catch (MalformedURLException e) {
            BrowserUtils.logThrowable(e);
            return Collections.emptyList();
        }
        return outputTracks;
    }

    /**
     * Converts at most maxSegments entries, in order, into Segment objects resolved against url,
     * and inserts an init Segment first whenever c_2.P(i, fromSegs) returns true. urlSet holds
     * decoded URLs: a URL seen for the first time is appended, and a repeat either replaces the
     * last list element, when the compared element's decoded URL matches, or is dropped. A
     * maxSegments of zero or less gives an empty list.
     */
    public final ArrayList parseSegments(URL url, MediaPlaylist media, int maxSegments) {
        List fromSegs;
        fromSegs = media.tracks;
        ArrayList outputSegments;
        int capacity;
        capacity = fromSegs.size() + 1;
        outputSegments = new ArrayList(capacity);
        HashSet urlSet;
        int sizePlusOne;
        sizePlusOne = fromSegs.size() + 1;
        urlSet = new HashSet(sizePlusOne);
        int count;
        count = Math.min(maxSegments, fromSegs.size());
        for (int i = 0; i < count; i++) {
            TrackData seg;
            seg = (TrackData) fromSegs.get(i);
            Segment initSegment;
            boolean hasNext;
            hasNext = com.bumptech.glide.c_2.P(i, fromSegs);
            if (hasNext) {
                Initializer initSeg;
                initSeg = seg.initializer;
                String initUrl;
                UrlResolver resolver = this.resolver;
                initUrl = ((BaseUrlResolver) resolver).resolveUrl(initSeg.uri, url);
                // An init segment has no gap flag and a duration of -1; its URL enters urlSet, so
                // a later media segment with that URL takes the repeat path below.
                initSegment = new Segment(true, initUrl, seg.discontinuitySequence, false, -1);
                urlSet.add(UrlDecoder.decode(initUrl));
                outputSegments.add(initSegment);
            }
            Segment currentSegment;
            String segmentUrl;
            String uri;
            UrlResolver resolver;
            resolver = this.resolver;
            uri = seg.uri;
            boolean isDirectReference;
            isDirectReference = seg.hasGap;
            segmentUrl = ((BaseUrlResolver) resolver).resolveUrl(uri, url);
            LayoutListener durationInfo;
            long durationUs;
            durationInfo = seg.trackInfo;
            durationUs = -1;
            if (durationInfo != null) {
                float durationSeconds = durationInfo.duration;
                // Converts seconds to microseconds in float arithmetic and truncates, so 6.0 s
                // gives 6,000,000; without trackInfo the duration stays -1.
                durationUs = (long) (((float)TimeUnit.SECONDS.toMicros(1)) * durationSeconds);
            }
            currentSegment = new Segment(false, segmentUrl, seg.discontinuitySequence, isDirectReference, durationUs);
            boolean isNewSegment;
            isNewSegment = urlSet.add(UrlDecoder.decode(segmentUrl));
            if (!isNewSegment) {
                Segment lastSegment;
                if (outputSegments.size() > 0) {
                    lastSegment = (Segment) kd1.h(outputSegments, 1);
                } else {
                    lastSegment = null;
                }
                // a repeated URL directly after itself is merged into one segment
                if (lastSegment != null && UrlDecoder.decode(lastSegment.url).equals(UrlDecoder.decode(segmentUrl))) {
                    long extraDuration;
                    extraDuration = 0L;
                    // Duration carries over only when the raw URLs are identical and the earlier
                    // duration is positive. Two 2 s entries become one Segment of 4,000,000 µs,
                    // and a new entry with no duration gives -1 + 2,000,000 = 1,999,999.
                    if (outputSegments.size() > 0) {
                        Segment prev = (Segment) kd1.h(outputSegments, 1);
                        if (prev != null && prev.url.equals(segmentUrl) && prev.durationUs > 0) {
                            extraDuration = prev.durationUs;
                        }
                    }
                    currentSegment.durationUs += extraDuration;
                    // The last element is removed and the merged segment takes its place, keeping
                    // the newer entry's discontinuity sequence and gap flag.
                    int lastIndex = outputSegments.size() - 1;
                    outputSegments.remove(lastIndex);
                    outputSegments.add(currentSegment);
                }
            } else {
                outputSegments.add(currentSegment);
            }
        }
        return outputSegments;
    }

    /**
     * Parses manifestUrl and hands off to parseSegments; a URL that cannot be parsed is logged and
     * yields an immutable empty list.
     */
    @Nullable
    public final List parseMedia(String manifestUrl, MediaPlaylist mediaPlaylist, int maxSegments) {
        URL url;
        try {
            url = new URL(manifestUrl);
            return parseSegments(url, mediaPlaylist, maxSegments);
        } catch (MalformedURLException e) {
            BrowserUtils.logThrowable(e);
            return Collections.emptyList();
        }
    }

    /**
     * Adds nothing for a rendition without a URI, or when an existing track already holds the same
     * resolved URI. Codecs come from the first variant whose audio group (for audio) or video
     * group (for video) equals this rendition's group, filtered through DatabaseAccess(2) or (3).
     */
    public final void addRendition(
        URL baseUrl,
        @NonNull InputCallback r,
        Configuration2 m,
        @NonNull ArrayList outTracks
    ){
        if (r.hasUri()) {
            String candidate;
            PlaylistData rv;
            BaseUrlResolver resolver = (BaseUrlResolver) this.resolver;
            String uriValue = r.uri;
            candidate = resolver.resolveUrl(uriValue, baseUrl);
            Iterator outIter = outTracks.iterator();
            while (outIter.hasNext()) {
                MediaTrack a = (MediaTrack) outIter.next();
                boolean sameUri;
                sameUri = a.rendition.uri.equals(candidate);
                if (sameUri) {
                    return;
                }
            }
            int typeValue = typeOf(r);
            int type;
            int typeValue2 = typeOf(r);
            type = typeValue2;
            rv = null;
            Iterator muxerIter;
            muxerIter = m.playlists.iterator();
            boolean matches;
            while (muxerIter.hasNext()) {
                PlaylistData v = (PlaylistData) muxerIter.next();
                if (type == 1) {
                    MuxerContext ref = v.streamInfo;
                    String fieldF = ref.audio;
                    boolean nameEquals;
                    nameEquals = r.groupId.equals(fieldF);
                    matches = nameEquals;
                } else {
                    if (type != 2) {
                        matches = false;
                    } else {
                        MuxerContext ref = v.streamInfo;
                        String otherName = ref.video;
                        matches = r.groupId.equals(otherName);
                    }
                }
                if (matches) {
                    rv = v;
                    break;
                }
            }
            String str4;
            str4 = "";
            MuxerContext context2 = rv != null ? rv.streamInfo : null;
            if (context2 != null && context2.hasCodecs()) {
                boolean bool2 = r.hasUri();
                if (!bool2) {
                    str4 = joinCsv(rv.streamInfo.codecs);
                } else {
                    int renditionType = typeOf(r);
                    List list = null;
                    DatabaseAccess st2;
                    switch (renditionType) {
                        case 1:
                            MuxerContext child = context2;
                            st2 = new DatabaseAccess(2);
                            list = supportedCodecs(child, st2);
                            str4 = joinCsv(list);
                            break;
                        case 2:
                            List list2;
                            MuxerContext child2 = context2;
                            st2 = new DatabaseAccess(3);
                            list2 = supportedCodecs(child2, st2);
                            str4 = joinCsv(list2);
                            break;
                        default:
                            break;
                    }
                }
            }
            // The group id goes into the one name slot that matches the type: a type-3 rendition
            // in group "subs" gives {"", "", "subs", ""}, and type 0 leaves all four slots empty.
            String str2 = typeValue == 1 ? r.groupId : "";
            String str1 = typeValue == 2 ? r.groupId : "";
            String str3 = typeValue == 3 ? r.groupId : "";
            String str5 = typeValue == 4 ? r.groupId : "";
            String[] names = new String[]{
                str2, str1, str3, str5
            };

            int variantWidth = -1;
            int variantHeight = -1;
            int streamWidth = variantWidth;
            int streamHeight = variantHeight;
            // Kind, width, height and bitrate are all -1 and the default flag is false; the codecs
            // slot receives the language, or "und" when there is none.
            MediaTrack t = new MediaTrack(
                new Rendition(
                    -1,
                    r.name,
                    r.groupId,
                    str4,
                    resolver.resolveUrl(uriValue, baseUrl)
                ),
                typeValue,
                false,
                r.language == null ? "und" : r.language,
                streamWidth,
                streamHeight,
                -1,
                names[0],
                names[1],
                names[2],
                names[3]
            );
            addIfAbsent(outTracks, t);
        }
    }

    /**
     * For a video-class variant with a video group, each rendition in that group yields a
     * buildVariant track; an audio-class variant does the same with its audio group. When neither
     * loop matched, the variant becomes one track built from its own attributes. For example, a
     * variant with a resolution but no video group is classified 2, skips both loops, and falls
     * through with its own width and height.
     */
    public final void addVariant(
        URL baseUrl,
        @NonNull PlaylistData v,
        @NonNull Configuration2 m,
        @NonNull ArrayList outTracks
    ){
        boolean matchedAudio = false;
        boolean matchedVideo = false;
        int variantWidth;
        int variantHeight;
        int variantBitrate;
        int variant = classify(v);

        MuxerContext context = v.streamInfo;
        if(variant == 2 && context.hasVideo()){
            List<InputCallback> list = m.mediaData;
            for(InputCallback r: list){
                if(typeOf(r) == 2 && r.groupId.equals(context.video)){
                    MediaTrack t = buildVariant(baseUrl, v, r);
                    addIfAbsent(outTracks, t);
                    matchedVideo = true;
                }
            }
        }
        if(variant == 1 && context.audio != null){
            List<InputCallback> list= m.mediaData;

            for(InputCallback r: list){
                if(typeOf(r) == 1 && r.groupId.equals(context.audio)){
                    MediaTrack t = buildVariant(baseUrl, v, r);
                    addIfAbsent(outTracks, t);
                    matchedAudio = true;
                }
            }
        }
        boolean matchedAny;
        matchedAny = matchedAudio | matchedVideo;
        if(!matchedAny){
            boolean hasAudioGroup = context.audio != null;

            // The first URI-less audio rendition in the variant's audio group; its name, its
            // language and whether one was found shape the fallback track.
            InputCallback altAudio = null;

            if(hasAudioGroup){
                List<InputCallback> list= m.mediaData;

                for(InputCallback r: list){
                    if(!r.hasUri() && typeOf(r) == 1 && r.groupId.equals(context.audio)){
                        altAudio = r;
                        break;
                    }
                }
            }

            variantWidth = context.hasResolution() ? context.resolution.width : -1;
            variantHeight = context.hasResolution() ? context.resolution.height : -1;
            variantBitrate = context.hasFrameRate() ? (int) Math.ceil(context.frameRate) : -1;
            // Without such a rendition the name is "" and the codecs slot is "und"; with one, the
            // codecs slot takes its language even when that language is null.
            String groupId = altAudio != null ? altAudio.name : "";
            String codecs = altAudio != null ? altAudio.language : "und";
            String renditionCodecs = joinCsv(context.codecs);

            int streamWidth = variantWidth;
            int streamHeight = variantHeight;

            int streamBitrate = variantBitrate;
            String[] extracted = extractNames(context);
            // Uses the variant's own resolved URI and every one of its codecs, unfiltered.
            Rendition audioRendition = new Rendition(
                context.bandwidth,
                groupId,
                "",
                renditionCodecs,
                ((BaseUrlResolver) resolver).resolveUrl(v.uri, baseUrl)
            );
            MediaTrack t = new MediaTrack(
                audioRendition, classify(v), altAudio != null,
                codecs,
                streamWidth,streamHeight,streamBitrate,
                extracted[0], extracted[1], extracted[2], extracted[3]
            );
            addIfAbsent(outTracks, t);
        }
    }
}
