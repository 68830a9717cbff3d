// Stand-in for AndroidX AppCompat's AppCompatDelegateImpl statics under the code's obfuscated name: c is the default night mode it was built with.
package g;

public final class j0_2 {
    public static int c = -100;
}
