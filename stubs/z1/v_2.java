// Stand-in for an analytics event of AndroidX Media3 under the code's obfuscated name: the event time and the event's kind.
package z1;

public final class v_2 {
    public final b_2 eventTime;
    public final int kind;

    public v_2(b_2 eventTime, int kind) {
        this.eventTime = eventTime;
        this.kind = kind;
    }
}
