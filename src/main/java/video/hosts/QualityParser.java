/*
 * Reads a video quality number such as 720 out of page text for one site's parser. Its two factory
 * methods supply that site's own exception type to the base parser.
 */
package video.hosts;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.sites.eporner.EpornerException;

import numbers.NumberParser;

import parsing.VideoPageParser;

public final class QualityParser extends VideoPageParser {
    public static final Pattern qualityPattern = Pattern.compile("(\\d+p)", Pattern.CASE_INSENSITIVE);

    public QualityParser(int maxVideos) {
        super(maxVideos);
    }

    @Override
    public final EpornerException createException(String message) {
        return new EpornerException(message);
    }

    @Override
    public final EpornerException wrapException(String message, Exception cause) {
        return new EpornerException(message, cause);
    }

    @Override
    public final int parseQuality(final String errorMsg, final String text) throws EpornerException {
        final Matcher m = qualityPattern.matcher(text);

        // Only the first match is used; for example, "1080p HD 720p" gives "1080p". The resulting
        // text, which is empty when nothing matches, must pass the number check or the caller's
        // message is thrown.
        final String text2 = m.find() ? m.group(1) : "";
        if (!NumberParser.hasNumber(text2)) {
            throw new EpornerException(errorMsg);
        }

        return NumberParser.parseNumber(text2);
    }
}
