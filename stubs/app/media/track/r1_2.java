// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: Tracks.
package app.media.track;

/** Keys of its Bundle form, its default and the creator that reads it. */
public class r1_2 implements r1.j_2 {
    public static final r1.i_2 A = bundle -> new r1_2();
    public static final r1_2 b = new r1_2();

}
