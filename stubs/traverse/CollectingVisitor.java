// Stand-in for a part of jsoup.
package traverse;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;
import org.jsoup.select.NodeVisitor;

/**
 * Collects into the list every element under the root that the selector matches.
 */
public final class CollectingVisitor implements NodeVisitor {
    public final Evaluator selector;
    public final Element root;
    public final Elements elements;

    public CollectingVisitor(Evaluator selector, Element root, Elements elements, int unused) {
        this.selector = selector;
        this.root = root;
        this.elements = elements;
    }

    @Override
    public void head(Node node, int depth) {
        if (node instanceof Element && selector.matches(root, (Element) node)) {
            elements.add((Element) node);
        }
    }

    @Override
    public void tail(Node node, int depth) {
    }
}
