/*
 * HTML comment leaf that writes its core value between comment markers in outerHtmlHead and
 * nothing in the tail. With pretty printing on, it indents before the marker only when its parent
 * is a Document with a block-level tag. That also requires the comment to be the first child, or
 * the second child right after a blank text node.
 */
package app.html;

import app.html.util.StringUtil;

import java.io.IOException;

public final class Comment extends LeafNode {
    @Override
    public final Object clone() {
        return (Comment) super.cloneNode();
    }

    @Override
    public final Node cloneNode() {
        return (Comment) super.cloneNode();
    }

    @Override
    public final String nodeName() {
        return "#comment";
    }

    @Override
    public final void outerHtmlHead(final Appendable appendable, final int depth, final OutputSettings outputSettings) throws IOException {
        if (outputSettings.prettyPrint) {
            final int siblingIndex = this.siblingIndex;
            if (siblingIndex != 0) {
                // Index 2 or higher never indents; e.g. a comment at sibling index 3 is written
                // inline.
                if (siblingIndex != 1) {
                    appendable.append("<!--").append(this.coreValue()).append("-->");
                    return;
                }
                final Node parent = this.parentNode;
                Node previous = null;
                // For a detached node, previous stays null, the instanceof test fails, and the
                // comment is written inline.
                if (parent != null && siblingIndex > 0) {
                    previous = (Node) parent.childNodes().get(this.siblingIndex - 1);
                }
                // only indent when preceded by blank text
                if (!(previous instanceof TextNode) || !StringUtil.isBlank(((TextNode) previous).coreValue())) {
                    appendable.append("<!--").append(this.coreValue()).append("-->");
                    return;
                }
            }
            final Node parent = this.parentNode;
            // Example: a comment at index 0 under a block-level Document is indented by depth
            // before its markers.
            if (parent instanceof Document && ((Document) parent).tag.block) {
                Node.indent(appendable, depth, outputSettings);
            }
        }
        appendable.append("<!--").append(this.coreValue()).append("-->");
    }

    @Override
    public final void outerHtmlTail(final Appendable appendable, final int depth, final OutputSettings outputSettings) {
    }

    @Override
    public final String toString() {
        return this.outerHtml();
    }
}
