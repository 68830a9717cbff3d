// Stand-in for a part of AndroidX Media3.
package cues;

import collect.Ranking;

/**
 * The order of cues by start time.
 */
public final class CueOrder {
    public static final Ranking ORDER = new Ranking() {
    };

    private CueOrder() {
    }
}
