// Stand-in for a part of the Kotlin runtime.
package lambdas;

import runtime.AbstractLambda;

/**
 * A function object that stands for a named method of an owner class.
 */
public abstract class FunctionReference extends AbstractLambda {
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public FunctionReference(final int arity, final Class owner, final String name, final String signature, final int flags) {
        super(arity);
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }

    /**
     * Kotlin adds a note that reflection is unavailable, and names constructors differently.
     */
    @Override
    public String toString() {
        return "function " + this.name;
    }
}
