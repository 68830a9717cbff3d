// Stand-in for a part of AndroidX Media3.
package app.media.track;

import java.util.Collections;
import java.util.List;

/**
 * Format of a media track: MIME types, codecs, language, video size and frame rate, audio
 * channels and rate, bitrate, codec initialisation data and DRM data; -1 means unknown.
 */
public final class Format {
    public final String sampleMimeType;
    public final int channelCount;
    public final int sampleRate;
    public String containerMimeType;
    public String codecs;
    public String language;
    public int width = -1;
    public int height = -1;
    public float frameRate = -1f;
    public int bitrate = -1;
    public List<byte[]> initializationData = Collections.emptyList();
    public Object drmInitData;

    public Format(String sampleMimeType, int channelCount, int sampleRate) {
        this.sampleMimeType = sampleMimeType;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
    }
}
