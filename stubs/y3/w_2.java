// Stand-in for an AndroidX Media3 UI view under the code's obfuscated name: o() refreshes it.
package y3;

public abstract class w_2 {
    public static float[] V0 = new float[0];

    public abstract void o();
}
