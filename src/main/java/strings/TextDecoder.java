/*
 * Decodes through Html.fromHtml in legacy mode, which also drops tags: "<b>a</b> &amp; b" becomes
 * "a & b".
 */
package strings;

import android.text.Html;

/**
 * Text as it reads once its HTML character references (&amp;, &#39;, ...) are resolved.
 */
public final class TextDecoder {
    public static String decode(String text) {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString();
    }
}
