// Stand-in for a part of Firebase Crashlytics.
package reports.settings;

import features.FeatureFlags;
import session.SessionSettings;

/**
 * The crash-report service's settings: when they expire (ms), session limits, which reports are
 * collected, and the on-demand upload rate and backoff.
 */
public final class SettingsData {
    public final long expiresAt;
    public final SessionSettings session;
    public final FeatureFlags features;
    public final double onDemandUploadRatePerMinute;
    public final double onDemandBackoffBase;
    public final int onDemandBackoffStepDurationSeconds;

    public SettingsData(long expiresAt, SessionSettings session, FeatureFlags features, double onDemandUploadRatePerMinute, double onDemandBackoffBase, int onDemandBackoffStepDurationSeconds) {
        this.expiresAt = expiresAt;
        this.session = session;
        this.features = features;
        this.onDemandUploadRatePerMinute = onDemandUploadRatePerMinute;
        this.onDemandBackoffBase = onDemandBackoffBase;
        this.onDemandBackoffStepDurationSeconds = onDemandBackoffStepDurationSeconds;
    }
}
