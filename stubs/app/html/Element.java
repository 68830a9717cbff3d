// Stand-in for a part of jsoup.
package app.html;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * An element with its tag, attributes and child nodes.
 */
public class Element extends Node {
    public final Tag tag;
    public final Attributes attributes = new Attributes();
    public final List<Node> children = new ArrayList<>();

    public Element(final Tag tag) {
        this.tag = tag;
    }

    @Override
    public final List childNodes() {
        return this.children;
    }

    public final String normalName() {
        return this.tag.name;
    }

    @Override
    public String nodeName() {
        return this.tag.name;
    }

    // True inside a tag that keeps its whitespace, such as pre, up to five levels up.
    public static boolean preservesWhitespace(final Node node) {
        Node current = node;
        for (int i = 0; i < 6 && current != null; i++) {
            if (current instanceof Element && ((Element) current).tag.preserveWhitespace) {
                return true;
            }
            current = current.parentNode;
        }
        return false;
    }

    @Override
    public void outerHtmlHead(final Appendable appendable, final int depth, final OutputSettings outputSettings) throws IOException {
        if (outputSettings.prettyPrint && this.tag.formatAsBlock && depth > 0) {
            indent(appendable, depth, outputSettings);
        }
        appendable.append('<').append(this.tag.name);
        this.attributes.html(appendable, outputSettings);
        appendable.append('>');
    }

    @Override
    public void outerHtmlTail(final Appendable appendable, final int depth, final OutputSettings outputSettings) throws IOException {
        // Every tag gets a closing tag here, void ones such as br or meta too, unlike jsoup, which
        // writes no end tag for them.
        appendable.append("</").append(this.tag.name).append('>');
    }
}
