// Stand-in for a part of the Kotlin runtime.
package common;

/**
 * The single value of a call that returns nothing.
 */
public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
