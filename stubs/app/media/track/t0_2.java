// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: PlaybackParameters.
package app.media.track;

/** Keys of its Bundle form, its default and the creator that reads it. */
public class t0_2 implements r1.j_2 {
    public static final r1.i_2 E = bundle -> new t0_2();

}
