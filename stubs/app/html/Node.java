// Stand-in for a part of jsoup.
package app.html;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * A node of a parsed HTML tree. Its html is written by outerHtmlHead, then its children, then
 * outerHtmlTail.
 */
public abstract class Node implements Cloneable {
    public Node parentNode;
    public int siblingIndex;

    public abstract String nodeName();

    public abstract void outerHtmlHead(Appendable appendable, int depth, OutputSettings outputSettings) throws IOException;

    public abstract void outerHtmlTail(Appendable appendable, int depth, OutputSettings outputSettings) throws IOException;

    public List childNodes() {
        return Collections.emptyList();
    }

    public final Node nextSibling() {
        if (this.parentNode == null) {
            return null;
        }
        final List siblings = this.parentNode.childNodes();
        final int next = this.siblingIndex + 1;
        return siblings.size() > next ? (Node) siblings.get(next) : null;
    }

    // A copy without parent; subclasses copy what they hold.
    public Node cloneNode() {
        try {
            final Node copy = (Node) super.clone();
            copy.parentNode = null;
            copy.siblingIndex = 0;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public final String outerHtml() {
        final StringBuilder builder = new StringBuilder(128);
        try {
            // Always writes with default output settings, unlike jsoup, which uses the settings of
            // the owning document.
            outerHtml(builder, 0, new OutputSettings());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return builder.toString();
    }

    public final void outerHtml(final Appendable appendable, final int depth, final OutputSettings outputSettings) throws IOException {
        outerHtmlHead(appendable, depth, outputSettings);
        for (final Object child : childNodes()) {
            ((Node) child).outerHtml(appendable, depth + 1, outputSettings);
        }
        outerHtmlTail(appendable, depth, outputSettings);
    }

    // A new line indented by depth steps of indentWidth, at most maxWidth spaces.
    public static void indent(final Appendable appendable, final int depth, final OutputSettings outputSettings) throws IOException {
        appendable.append('\n');
        final int width = Math.min(depth * outputSettings.indentWidth, outputSettings.maxWidth);
        for (int i = 0; i < width; i++) {
            appendable.append(' ');
        }
    }

    @Override
    public String toString() {
        return outerHtml();
    }
}
