/*
 * Base for sources of a Random; one instance is chosen in RandomProviders.provider.
 */
package app.random;

import java.util.Random;

public abstract class RandomProvider extends RandomProviders {

    public abstract Random getRandom();
}
