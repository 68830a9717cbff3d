// Stand-in for a part of kotlinx.coroutines.
package app.internal;

/**
 * A named marker value.
 */
public final class Symbol {
    public final String name;

    public Symbol(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + this.name + ">";
    }
}
