// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: DefaultAnalyticsCollector. n() and f() give the event
// time of the playing and of the reading period, t sends an event, C is the set of its listeners.
package z1;

public abstract class x_2 {
    public y1.j0_2.ListenerSet C;

    public abstract b_2 n();

    public abstract b_2 f();

    public abstract void t(b_2 eventTime, int eventFlag, Object event);
}
