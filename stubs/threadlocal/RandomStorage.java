// Stand-in for a part of the Kotlin runtime.
package threadlocal;

import java.util.Random;

/**
 * One Random per thread.
 */
public final class RandomStorage extends ThreadLocal<Random> {
    public final int kind;

    public RandomStorage(final int kind) {
        this.kind = kind;
    }

    @Override
    protected final Random initialValue() {
        return new Random();
    }
}
