// Stand-in for a part of Firebase Crashlytics.
package reporting;

import java.util.Objects;

/**
 * A rollout assignment as the crash reports store it.
 */
public final class RolloutEntry {
    /**
     * The ids sit flat here, whereas in Crashlytics the rollout and variant ids belong to a nested
     * variant value; equality still compares all five.
     */
    public final String rolloutId;
    public final String parameterKey;
    public final String parameterValue;
    public final String variantId;
    public final long templateVersion;

    public RolloutEntry(String rolloutId, String parameterKey, String parameterValue, String variantId, long templateVersion) {
        this.rolloutId = rolloutId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.variantId = variantId;
        this.templateVersion = templateVersion;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RolloutEntry)) {
            return false;
        }
        RolloutEntry entry = (RolloutEntry) other;
        return this.rolloutId.equals(entry.rolloutId) && this.parameterKey.equals(entry.parameterKey) && this.parameterValue.equals(entry.parameterValue)
                && this.variantId.equals(entry.variantId) && this.templateVersion == entry.templateVersion;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.rolloutId, this.parameterKey, this.parameterValue, this.variantId, this.templateVersion);
    }
}
