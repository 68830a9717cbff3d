/*
 * Writes a VOD M3U8 file from the MuxerInput objects in entries, in list order. writePlaylist
 * turns each non-init entry into a TrackData segment whose path is given relative to the output
 * file, attaches the latest preceding init entry as its initializer, sets the target duration from
 * the longest entry, and streams the resulting Playlist through M3u8Writer.
 */
package app.extractor;

import androidx.annotation.NonNull;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import m3u8.Encoding;
import m3u8.M3u8FormatException;
import m3u8.M3u8PlaylistException;

import media.MuxerInput;

import output.MediaOutput;

import playlist.Initializer;
import playlist.LayoutListener;
import playlist.MediaPlaylist;
import playlist.Playlist;
import playlist.PlaylistType;
import playlist.TrackData;

import writer.M3u8Writer;

public final class PlaylistWriter extends MediaOutput {
    /**
     * Must hold MuxerInput objects and be set before writePlaylist; a null or empty list makes
     * writePlaylist throw a RuntimeException.
     */
    public List entries;

    public final void writePlaylist(@NonNull String outPath) throws IOException, M3u8FormatException, M3u8PlaylistException {
        if (entries == null || entries.isEmpty()) {
            throw new RuntimeException("Missing media files");
        }

        // Replaced at each init entry, so every segment gets the most recent init before it, and
        // segments that come before any init get null.
        Initializer init = null;
        
        List segments = new ArrayList(entries.size());

        for (MuxerInput inputSource : (List<MuxerInput>) entries) {
            if (inputSource.isInit) {
                String audioUrl = relativePath(inputSource.path, outPath);
                init = new Initializer(audioUrl, null);
            } else {
                LayoutListener fragment;

                // Converts microseconds to seconds, so 4,000,000 µs gives 4.0; an entry without a
                // duration gets 0.
                float duration = inputSource.hasDuration() ? ((float) inputSource.durationUs) / ((float) TimeUnit.SECONDS.toMicros(1)) : 0;
                fragment = new LayoutListener(duration, null);
                String fragUrl;
                fragUrl = relativePath(inputSource.path, outPath);

                // A discNumber of -1 becomes 0; any other value is passed on unchanged.
                int duration2 = 0;
                if (inputSource.discNumber != -1) {
                    duration2 = inputSource.discNumber;
                }

                TrackData tuple;
                tuple = new TrackData(init, fragUrl, fragment, null, null, duration2, false);

                segments.add(tuple);
            }
        }
        PlaylistType playlistType;
        playlistType = PlaylistType.VOD;
        float totalDuration = 0;
        
        // Takes the longest single entry, init entries included, and rounds up: entries of 5.2 s
        // and 6.1 s give a target duration of 7.
        for (MuxerInput muxer : (List<MuxerInput>) entries) {
            if (muxer.hasDuration()) {
                float sampleUs = muxer.hasDuration() ? muxer.durationUs : 0;
                float duration = sampleUs / TimeUnit.SECONDS.toMicros(1);
                totalDuration = Math.max(duration, totalDuration);
            }
        }
        
        int duration;
        duration = (int) Math.ceil(totalDuration);

        MediaPlaylist media;
        media = new MediaPlaylist(segments,
            null,
            duration,
            null,
            0,
            false, playlistType,
            false
        );

        Playlist playlist;
        playlist = new Playlist(null, media, false, 6);


        FileOutputStream stream;
        // The stream is opened here and closed before this method returns.
        stream = new FileOutputStream(outPath);
        try {
        
        Encoding charset;
        charset = Encoding.UTF_8;
        
        M3u8Writer renditionWriter;
        renditionWriter = new M3u8Writer(stream, 0);
        
        renditionWriter.write(playlist);
        } finally {
            stream.close();
        }
    }

    public PlaylistWriter(int type) {
        super(type);
    }
}
