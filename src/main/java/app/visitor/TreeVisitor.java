package app.visitor;

import tree.BaseNode;

/**
 * Recursive tree walker that dispatches to a visitor node.
 *
 * Visitor order for composite nodes is visitNode(node), then blob,
 * then children, then visitNodeEnd(node): children are walked inside,
 * between the two node callbacks.
 */
public final class TreeVisitor {
    public final BaseNode visitor;

    public TreeVisitor(BaseNode desc, BaseNode visitor) {
        // desc is not used
        this.visitor = visitor;
    }

    /**
     * Returns 1 to keep walking; any other value from a callback stops the walk at once and is
     * passed back up unchanged. A leaf node only gets visitBlob.
     */
    public final int visit(BaseNode node) {
        int result = 1;
        boolean composite = node.isComposite();

        if (composite) {
            // Visit node
            result = visitor.visitNode(node);
        }

        // Visit blob
        if (result == 1 && node.hasBlob()) {
            result = visitor.visitBlob(node);
        }

        // Visit children (between the visitNode and visitNodeEnd calls)
        if (result == 1 && composite) {
            BaseNode[] children = node.getChildren();
            // The loop stops on the first child that returns other than 1, so later siblings and
            // visitNodeEnd are skipped.
            for (int i = 0; i < children.length && result == 1; i++) {
                result = visit(children[i]);
            }
        }

        // Visit node close; its result is not returned
        if (result == 1 && composite) {
            visitor.visitNodeEnd(node);
        }

        return result;
    }
}
