// Stand-in for a part of jsoup.
package app.html.helper;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset documents are written in unless told otherwise.
 */
public final class Charsets {
    public static final Charset defaultCharset = StandardCharsets.UTF_8;
}
