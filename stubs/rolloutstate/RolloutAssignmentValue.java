// Stand-in for a part of Firebase Remote Config.
package rolloutstate;

/**
 * A rollout assignment: the rollout, the parameter it sets and its value, the variant and the
 * template version it came with.
 */
public final class RolloutAssignmentValue extends RolloutAssignment {
    public final String rolloutId;
    public final String key;
    public final String value;
    public final String variantId;
    public final long version;

    public RolloutAssignmentValue(String rolloutId, String key, String value, String variantId, long version) {
        this.rolloutId = rolloutId;
        this.key = key;
        this.value = value;
        this.variantId = variantId;
        this.version = version;
    }
}
