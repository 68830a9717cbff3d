package app.media.track;

/**
 * Format of an audio track.
 */
public final class Format {
    public final String sampleMimeType;
    public final int channelCount;
    public final int sampleRate;

    public Format(String sampleMimeType, int channelCount, int sampleRate) {
        this.sampleMimeType = sampleMimeType;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
    }
}
