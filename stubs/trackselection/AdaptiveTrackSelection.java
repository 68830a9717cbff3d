// Stand-in for a part of AndroidX Media3.
package trackselection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import loading.Clock;
import upstream.BandwidthMeter;

/**
 * A selection that adapts among several tracks to the estimated bandwidth, with the given bandwidth fraction.
 */
public final class AdaptiveTrackSelection extends BaseTrackSelection {
    public final BandwidthMeter bandwidthMeter;
    public final float bandwidthFraction;
    public final List checkpoints;
    public final Clock clock;

    public AdaptiveTrackSelection(Object group, int[] tracks, int type, BandwidthMeter bandwidthMeter,
                                  long minDurationForQualityIncreaseMs, long maxDurationForQualityDecreaseMs,
                                  long minDurationToRetainAfterDiscardMs, int maxWidthToDiscard, int maxHeightToDiscard,
                                  float bandwidthFraction, float bufferedFractionToLiveEdgeForQualityIncrease,
                                  List checkpoints, Clock clock) {
        // The duration, discard-size and live-edge arguments are dropped here; Media3 keeps them
        // to decide when to switch quality.
        super(group, tracks, type);
        this.bandwidthMeter = bandwidthMeter;
        this.bandwidthFraction = bandwidthFraction;
        this.checkpoints = checkpoints;
        this.clock = clock;
    }

    /** One checkpoint list per definition; none are known here, so each is empty. */
    public static List<List<Object>> getAdaptationCheckpoints(TrackDefinition[] definitions) {
        List<List<Object>> result = new ArrayList<>(definitions.length);
        for (int i = 0; i < definitions.length; i++) {
            result.add(Collections.emptyList());
        }
        return result;
    }
}
