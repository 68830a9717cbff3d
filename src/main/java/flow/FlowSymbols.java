/*
 * Holds one shared Symbol labelled NULL, an object distinct from a real null.
 */
package flow;

import internal.Symbol;

public abstract class FlowSymbols {

    public static final Symbol nullMarker = new Symbol("NULL");
}
