/*
 * Declares the tree shape that subclasses supply and visitor hooks with defaults. Those defaults
 * continue the walk (1) and do nothing at the end of a node; subclasses override the hooks they
 * need.
 */
package tree;

/**
 * A node of a tree walked by TreeVisitor, and the visitor called on it: a composite node has
 * children; a node may hold a blob. Visit results: 1 goes on, anything else stops.
 */
public abstract class BaseNode {
    public abstract boolean isComposite();

    public abstract boolean hasBlob();

    public abstract BaseNode[] getChildren();

    public int visitNode(final BaseNode node) {
        return 1;
    }

    public int visitBlob(final BaseNode node) {
        return 1;
    }

    public void visitNodeEnd(final BaseNode node) {
    }
}
