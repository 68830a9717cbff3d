// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: Player.Events.
package x3;

/** The events a player reports in one go. */
public final class s_2 {
}
