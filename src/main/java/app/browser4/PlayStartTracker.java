/*
 * Runnable that records a play-start analytics event for a media url and its source name, with the
 * event name chosen from the media type when it runs.
 */
package app.browser4;

import app.analytics2.AnalyticsHelper;
import app.stream.StreamResolver;

/**
 * Logs a video or audio play start event.
 */
public final class PlayStartTracker implements Runnable {
    public final int mediaType;
    public final String mediaUrl;
    public final String sourceName;

    public PlayStartTracker(int mediaType, String mediaUrl, String sourceName) {
        this.mediaType = mediaType;
        this.mediaUrl = mediaUrl;
        this.sourceName = sourceName;
    }

    @Override
    public void run() {
        // Type 0 logs video_play_start and every other value logs audio_play_start; both write the
        // same debug tag first.
        switch (mediaType) {
            case 0:
                StreamResolver.logDebug("g");
                AnalyticsHelper.logOriginAndUrl("video_play_start", sourceName, mediaUrl);
                break;
            default:
                StreamResolver.logDebug("g");
                AnalyticsHelper.logOriginAndUrl("audio_play_start", sourceName, mediaUrl);
                break;
        }
    }
}
