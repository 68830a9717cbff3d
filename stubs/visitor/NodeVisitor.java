// Stand-in for a part of jsoup.
package visitor;

import app.html.Node;

/**
 * Called on entering (head) and leaving (tail) each node of a tree walk, with its depth.
 */
public interface NodeVisitor {
    void head(Node node, int depth);

    void tail(Node node, int depth);
}
