// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: ExoPlayerImplInternal: b delivers a message on the
// thread that sent it.
package y1;

public abstract class q0_2 {
    /**
     * Delivers nothing, unlike Media3; it only throws on null.
     */
    public static void b(k1_2 message) throws m_2 {
        if (message == null) {
            throw new m_2("No message");
        }
    }
}
