// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: MediaMetadata.
package app.media.track;

/** Keys of its Bundle form, its default and the creator that reads it. */
public class n0_2 implements r1.j_2 {
    public static final r1.i_2 N0 = bundle -> new n0_2();
    public static final n0_2 f0 = new n0_2();

}
