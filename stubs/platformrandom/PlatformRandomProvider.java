// Stand-in for a part of the Kotlin runtime.
package platformrandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.random.RandomProvider;

/**
 * Random numbers from the platform's per-thread generator.
 */
public final class PlatformRandomProvider extends RandomProvider {
    @Override
    public final Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
