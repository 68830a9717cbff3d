// Stand-in for a part of jsoup.
package app.html;

import java.io.IOException;

/**
 * One attribute: key, value and the attribute set it belongs to.
 */
public final class Attribute {
    public final String key;
    public String value;
    public Attributes owner;

    public Attribute(final String key, final String value, final Attributes owner) {
        this.key = key;
        this.value = value;
        this.owner = owner;
    }

    // The key if it can be written as an attribute name, else null. Syntax 1 is html.
    public static String validKey(final String key, final int syntax) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        for (int i = 0; i < key.length(); i++) {
            final char c = key.charAt(i);
            // Gives null and ignores syntax; jsoup instead replaces invalid characters with
            // underscores.
            if (c <= ' ' || c == '"' || c == '\'' || c == '/' || c == '>' || c == '=' || c == '<' || (c >= 0x7f && c <= 0x9f)) {
                return null;
            }
        }
        return key;
    }

    /**
     * Ignores outputSettings; jsoup escapes by its settings and, in html syntax, writes boolean
     * attributes as the bare key.
     */
    public static void appendHtml(final String key, final String value, final Appendable appendable, final OutputSettings outputSettings) throws IOException {
        appendable.append(key);
        if (value == null) {
            return;
        }
        appendable.append("=\"");
        for (int i = 0; i < value.length(); i++) {
            final char c = value.charAt(i);
            switch (c) {
                case '&': appendable.append("&amp;"); break;
                case '"': appendable.append("&quot;"); break;
                case '\u00a0': appendable.append("&nbsp;"); break;
                default: appendable.append(c); break;
            }
        }
        appendable.append('"');
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        try {
            appendHtml(this.key, this.value, builder, new OutputSettings());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return builder.toString();
    }
}
