/*
 * Two names for UTF-8, the one charset the code reads text with.
 */
package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset text is read in.
 */
public final class Charsets {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;
    public static final Charset defaultCharset = DEFAULT;
}
