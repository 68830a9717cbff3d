// Stand-in for a part of the Kotlin runtime.
package lambdas;

import runtime.AbstractLambda;

/**
 * Base of the lambda objects, by arity.
 */
public abstract class Lambda extends AbstractLambda {
    public Lambda(final int arity) {
        super(arity);
    }
}
