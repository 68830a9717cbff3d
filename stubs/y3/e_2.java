// Stand-in for AndroidX Media3 UI's player control view under the code's obfuscated name: d(animate) hides the controls.
package y3;

public abstract class e_2 {
    public static int p0;

    public abstract void d(boolean animate);
}
