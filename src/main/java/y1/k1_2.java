package y1;

/**
 * Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: PlayerMessage.
 */
public final class k1_2 {
}
