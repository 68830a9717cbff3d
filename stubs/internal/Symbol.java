// Stand-in for a part of kotlinx.coroutines.
package internal;

/**
 * A named marker value, compared by identity.
 */
public final class Symbol {
    public final String symbol;

    public Symbol(final String symbol) {
        this.symbol = symbol;
    }

    @Override
    public final String toString() {
        return "<" + this.symbol + '>';
    }
}
