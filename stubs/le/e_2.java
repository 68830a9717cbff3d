// Stand-in for a part of a bundled text parser library.
package le;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The text encodings the subtitle parsers read.
 */
public enum e_2 {
    UTF_8(StandardCharsets.UTF_8);

    public final Charset charset;

    e_2(Charset charset) {
        this.charset = charset;
    }
}
