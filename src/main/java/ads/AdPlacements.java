/*
 * Read-only list of every AdLocation constant in declaration order, built once when the class
 * loads.
 */
package ads;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Every place an interstitial may be configured for. */
public final class AdPlacements {
    public static final List placements = Collections.unmodifiableList(Arrays.asList(AdLocation.values()));

    private AdPlacements() {
    }
}
