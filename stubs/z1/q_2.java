// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: an analytics event with an error.
package z1;

public final class q_2 {
    public final b_2 time;
    public final Exception error;
    public final int kind;

    public q_2(b_2 time, Exception error, int kind) {
        this.time = time;
        this.error = error;
        this.kind = kind;
    }
}
