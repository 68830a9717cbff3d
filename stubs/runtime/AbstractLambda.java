// Stand-in for a part of the Kotlin runtime.
package runtime;

import java.io.Serializable;

/**
 * Base of the function objects; keeps the number of arguments they take.
 */
public abstract class AbstractLambda implements Serializable {
    /**
     * This stub lacks the toString that Kotlin's Lambda renders.
     */
    public final int arity;

    public AbstractLambda(final int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return this.arity;
    }
}
