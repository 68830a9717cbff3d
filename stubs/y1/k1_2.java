// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: PlayerMessage.
package y1;

public final class k1_2 {
}
