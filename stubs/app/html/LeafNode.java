// Stand-in for a part of jsoup.
package app.html;

/**
 * A node without children that holds one value.
 */
public abstract class LeafNode extends Node {
    public Object value;

    public LeafNode() {
        this.value = "";
    }

    public final String coreValue() {
        return this.value == null ? "" : this.value.toString();
    }
}
