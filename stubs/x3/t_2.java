// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: video output surface.
package x3;

/** A surface a player renders to. */
public final class t_2 {
}
