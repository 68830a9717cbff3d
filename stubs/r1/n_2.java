// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: DeviceInfo.
package r1;

/** Keys of its Bundle form, its default and the creator that reads it. */
public class n_2 implements r1.j_2 {
    /**
     * The creator ignores the bundle and makes a new instance, unlike Media3, whose creator reads
     * the stored fields back from it.
     */
    public static final r1.i_2 G = bundle -> new n_2();
    public static final n_2 B = new n_2();

}
