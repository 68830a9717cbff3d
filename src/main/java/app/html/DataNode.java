/*
 * Leaf node named "#data" whose serialised form is its core value appended verbatim in
 * outerHtmlHead, with no markers, escaping or indentation, and nothing in the tail. Both clone
 * methods delegate to LeafNode.cloneNode and cast back.
 */
package app.html;

import java.io.IOException;

public final class DataNode extends LeafNode {
    @Override
    public final Object clone() {
        return (DataNode) super.cloneNode();
    }

    @Override
    public final Node cloneNode() {
        return (DataNode) super.cloneNode();
    }

    @Override
    public final String nodeName() {
        return "#data";
    }

    @Override
    public final void outerHtmlHead(final Appendable appendable, final int depth, final OutputSettings outputSettings) throws IOException {
        appendable.append(this.coreValue());
    }

    @Override
    public final void outerHtmlTail(final Appendable appendable, final int depth, final OutputSettings outputSettings) {
    }

    @Override
    public final String toString() {
        return this.outerHtml();
    }
}
