// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: Format.
package r1;

public class u_2 {
}
