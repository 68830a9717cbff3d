// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: Player.Commands.
package r1;

/** Keys of its Bundle form, its default and the creator that reads it. */
public class j1_2 implements r1.j_2 {
    /**
     * The creator ignores the bundle and makes a new instance, unlike Media3, whose creator reads
     * the stored commands back from it.
     */
    public static final r1.i_2 B = bundle -> new j1_2();
    public static final j1_2 a = new j1_2();

}
