// Stand-in for a part of jsoup.
package app.html;

import java.io.IOException;

import app.html.util.StringUtil;

/**
 * A run of text; written with &amp;, &lt; and &gt; escaped.
 */
public class TextNode extends LeafNode {
    public TextNode(final String text) {
        this.value = text;
    }

    public TextNode shallowClone() {
        return (TextNode) cloneNode();
    }

    public final String getWholeText() {
        return coreValue();
    }

    @Override
    public String nodeName() {
        return "#text";
    }

    @Override
    public void outerHtmlHead(final Appendable appendable, final int depth, final OutputSettings outputSettings) throws IOException {
        // Unlike jsoup, whitespace is never normalised when pretty printing, and nbsp is written
        // as &nbsp; whatever the syntax.
        final String text = coreValue();
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            switch (c) {
                case '&': appendable.append("&amp;"); break;
                case '<': appendable.append("&lt;"); break;
                case '>': appendable.append("&gt;"); break;
                case '\u00a0': appendable.append("&nbsp;"); break;
                default: appendable.append(c); break;
            }
        }
    }

    @Override
    public void outerHtmlTail(final Appendable appendable, final int depth, final OutputSettings outputSettings) throws IOException {
    }

    public static boolean lastCharIsWhitespace(final StringBuilder builder) {
        return builder.length() != 0 && builder.charAt(builder.length() - 1) == ' ';
    }
}
