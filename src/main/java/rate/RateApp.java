/*
 * Shares one PrefStore over DefaultLimits.DEFAULT_LIMITS, created when the class loads; the
 * private constructor allows no instances.
 */
package rate;

import app.promo.DefaultLimits;
import prefstore.PrefStore;

/** The share-the-app prompt's counters ("AppShareDialog"); sharing resets its positive-action count. */
public final class RateApp {
    public static final PrefStore store = new PrefStore(DefaultLimits.DEFAULT_LIMITS);

    private RateApp() {
    }
}
