// Stand-in for a part of Firebase Remote Config.
package rollouts;

import rolloutstate.RolloutAssignmentValue;

/**
 * Collects one rollout assignment; build refuses until every part, the timestamp included, is set.
 */
public final class RolloutsStateBuilder {
    public String rolloutId;
    public String variantId;
    public String parameterKey;
    public String parameterValue;
    public long timestamp;
    // Bit 1: timestamp set.
    public int initFlags;

    public final RolloutAssignmentValue build() {
        if (this.initFlags != 1 || this.rolloutId == null || this.variantId == null || this.parameterKey == null || this.parameterValue == null) {
            final StringBuilder missing = new StringBuilder();
            if (this.rolloutId == null) missing.append(" rolloutId");
            if (this.variantId == null) missing.append(" variantId");
            if (this.parameterKey == null) missing.append(" parameterKey");
            if (this.parameterValue == null) missing.append(" parameterValue");
            if ((this.initFlags & 1) == 0) missing.append(" timestamp");
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new RolloutAssignmentValue(this.rolloutId, this.parameterKey, this.parameterValue, this.variantId, this.timestamp);
    }
}
