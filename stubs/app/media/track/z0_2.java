// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: Player.PositionInfo (period id).
package app.media.track;

/** Keys of its Bundle form, its default and the creator that reads it. */
public class z0_2 implements r1.j_2 {
    public static final r1.i_2 N = bundle -> new z0_2();

}
