// Stand-in for a part of an m3u8 playlist library.
package playlist;

import java.util.List;

/**
 * The attributes of an EXT-X-STREAM-INF.
 */
public final class MuxerContext {
    public final int bandwidth;
    public final List codecs;
    public final Resolution resolution;
    public final float frameRate;
    public final String audio;
    public final String video;
    public final String subtitles;
    public final String closedCaptions;

    public MuxerContext(int bandwidth, List codecs, Resolution resolution, float frameRate, String audio, String video,
                        String subtitles, String closedCaptions) {
        this.bandwidth = bandwidth;
        this.codecs = codecs;
        this.resolution = resolution;
        this.frameRate = frameRate;
        this.audio = audio;
        this.video = video;
        this.subtitles = subtitles;
        this.closedCaptions = closedCaptions;
    }

    public boolean hasCodecs() {
        return codecs != null && !codecs.isEmpty();
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    public boolean hasFrameRate() {
        return !Float.isNaN(frameRate);
    }

    public boolean hasVideo() {
        return video != null;
    }

    public static final class Resolution {
        public final int width;
        public final int height;

        public Resolution(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
