/*
 * Wraps the java.net URL coders with UTF-8. decode turns '+' into a space and returns null for
 * null.
 */
package urls;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Percent-decoding and -encoding of URL parts as UTF-8. Text that does not decode is returned as
 * it was.
 */
public final class UrlDecoder {
    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
