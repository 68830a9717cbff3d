// Stand-in for a part of Firebase Crashlytics.
package app.download.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The character set of encoded text fields.
 */
public abstract class TextEncoding {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
}
