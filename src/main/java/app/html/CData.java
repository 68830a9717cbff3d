/*
 * Text node rendered as a CDATA section: the head writes the opening marker and the raw core
 * value, and the tail writes the closing marker, so content is never escaped. Each clone entry
 * point goes through TextNode.shallowClone and casts the copy back to CData.
 */
package app.html;

import java.io.IOException;

public final class CData extends TextNode {
    public CData(final String s) {
        super(s);
    }

    @Override
    public final TextNode shallowClone() {
        return (CData) super.shallowClone();
    }

    @Override
    public final Object clone() {
        return (CData) super.shallowClone();
    }

    @Override
    public final Node cloneNode() {
        return (CData) super.shallowClone();
    }

    @Override
    public final String nodeName() {
        return "#cdata";
    }

    @Override
    public final void outerHtmlHead(final Appendable appendable, final int depth, final OutputSettings outputSettings) throws IOException {
        // Output is well formed only if outerHtmlTail follows; a core value containing "]]>" is
        // written unchanged.
        appendable.append("<![CDATA[").append(this.coreValue());
    }

    @Override
    public final void outerHtmlTail(final Appendable appendable, final int depth, final OutputSettings outputSettings) throws IOException {
        appendable.append("]]>");
    }
}
