// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: PlaybackException.
package r1;

/** A player error. */
public class p1_2 implements j_2 {
    public static final p1_2 Y = new p1_2(null);
    public final o1_2 source;

    public p1_2(o1_2 source) {
        this.source = source;
    }
}
