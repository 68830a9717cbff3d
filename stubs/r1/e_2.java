// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: AudioAttributes.
package r1;

/** Keys of its Bundle form, its default and the creator that reads it. */
public class e_2 implements r1.j_2 {
    /**
     * The creator ignores the bundle and makes a new instance, unlike Media3, whose creator reads
     * the stored fields back from it.
     */
    public static final r1.i_2 J = bundle -> new e_2();
    public static final e_2 D = new e_2();

}
