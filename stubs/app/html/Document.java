// Stand-in for a part of jsoup.
package app.html;

import java.io.IOException;

/**
 * The root of a parsed tree; only its children are written.
 */
public final class Document extends Element {
    public final String location;

    public Document(final String location) {
        super(Tag.valueOf("#root"));
        this.location = location;
    }

    @Override
    public final String nodeName() {
        return "#document";
    }

    @Override
    public final void outerHtmlHead(final Appendable appendable, final int depth, final OutputSettings outputSettings) throws IOException {
    }

    @Override
    public final void outerHtmlTail(final Appendable appendable, final int depth, final OutputSettings outputSettings) throws IOException {
    }
}
