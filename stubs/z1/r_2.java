// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: an analytics event with a text (a decoder name).
package z1;

public final class r_2 {
    public final b_2 time;
    public final String value;
    public final int kind;

    public r_2(b_2 time, String value, int kind) {
        this.time = time;
        this.value = value;
        this.kind = kind;
    }
}
