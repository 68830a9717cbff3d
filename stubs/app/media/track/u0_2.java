// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: Player.PositionInfo.
package app.media.track;

/** Keys of its Bundle form, its default and the creator that reads it. */
public class u0_2 implements r1.j_2 {
    public static final r1.i_2 D = bundle -> new u0_2();
    public static final u0_2 A = new u0_2();

}
