// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: ExoPlaybackException.
package y1;

public final class m_2 extends Exception {
    public m_2(String message) {
        super(message);
    }
}
