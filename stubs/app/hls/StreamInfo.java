// Stand-in for a part of an m3u8 playlist library.
package app.hls;

import java.util.List;

/**
 * The attributes of an EXT-X-STREAM-INF; averageBandwidth -1, a null resolution and a NaN frame
 * rate are left out.
 */
public final class StreamInfo {
    public final int bandwidth;
    public final int averageBandwidth;
    public final List codecs;
    public final Resolution resolution;
    public final float frameRate;
    public final String audio;
    public final String video;
    public final String subtitles;
    public final String closedCaptions;

    public StreamInfo(int bandwidth, int averageBandwidth, List codecs, Resolution resolution, float frameRate,
                      String audio, String video, String subtitles, String closedCaptions) {
        this.bandwidth = bandwidth;
        this.averageBandwidth = averageBandwidth;
        this.codecs = codecs;
        this.resolution = resolution;
        this.frameRate = frameRate;
        this.audio = audio;
        this.video = video;
        this.subtitles = subtitles;
        this.closedCaptions = closedCaptions;
    }
}
