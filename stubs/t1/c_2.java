// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: CueGroup.
package t1;

/** Keys of its Bundle form, its default and the creator that reads it. */
public class c_2 implements r1.j_2 {
    public static final r1.i_2 C = bundle -> new c_2();
    public static final c_2 c = new c_2();

}
