/*
 * Fold operation that adds one to the running count for each context element, whatever the element
 * is; one shared instance is exposed.
 */
package flow;

import app.functions.BiFunction;

import coroutine.ContextElement;

import lambdas.Lambda;

public final class CountEmissions extends Lambda implements BiFunction {

    public static final CountEmissions INSTANCE = new CountEmissions(2);

    public Object combine(Object obj, Object obj2) {
        return invoke(((Number)obj).intValue(), (ContextElement)obj2);
    }

    /**
     * Example: folding a three-element context from 0 gives 1, 2, then 3.
     */
    public final int invoke(int count, ContextElement element) {
        return count + 1;
    }

    public CountEmissions(int i) {
        super(i);
    }
}
