/*
 * Keeps a video limit and leaves three things to subclasses: building their exceptions, and
 * parsing one quality number from text given the message to report if parsing fails.
 */
package parsing;

import app.sites.eporner.EpornerException;

/**
 * Base of the parsers that read video qualities out of page text; failures are reported as the
 * subclass's exception.
 */
public abstract class VideoPageParser {
    public final int maxVideos;

    public VideoPageParser(int maxVideos) {
        this.maxVideos = maxVideos;
    }

    public abstract EpornerException createException(String message);

    public abstract EpornerException wrapException(String message, Exception cause);

    public abstract int parseQuality(String errorMsg, String text) throws EpornerException;
}
