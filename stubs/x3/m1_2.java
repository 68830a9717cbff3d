// Stand-in for a part of AndroidX Media3 (session) under the obfuscated name the code uses: MediaSessionStub, c its connected controllers.
package x3;

public final class m1_2 {
    public static final int D = 0;
    public e_2 c;
}
