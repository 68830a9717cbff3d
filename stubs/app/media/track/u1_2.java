// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: VideoSize.
package app.media.track;

/** Keys of its Bundle form, its default and the creator that reads it. */
public class u1_2 implements r1.j_2 {
    public static final r1.i_2 G = bundle -> new u1_2();
    public static final u1_2 B = new u1_2();

}
