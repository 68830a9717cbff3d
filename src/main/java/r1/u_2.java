package r1;

/**
 * Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: Format.
 */
public class u_2 {
}
