package z1;

/**
 * Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: DefaultAnalyticsCollector: n() the current event time, t sends an event.
 */
public interface x_2 {
    b_2 n();

    void t(b_2 eventTime, int eventFlag, Object event);
}
