/*
 * Returns the Random held by a RandomStorage, failing a null check if the storage yields none.
 */
package app.random;

import java.util.Random;

import runtime.NullChecks;
import threadlocal.RandomStorage;

public final class ThreadRandomProvider extends RandomProvider {

    public final RandomStorage randomStorage = new RandomStorage(8);

    @Override
    public final Random getRandom() {
        Object v = randomStorage.get();
        NullChecks.checkNotNull(v, "implStorage.get()");
        return (Random) v;
    }
}
