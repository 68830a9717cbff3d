// Stand-in for a player helper under the obfuscated name the code uses (AndroidX Media3 session, as its caller shows): g(player, surface) connects a
// player to a video surface; nothing renders video here, so it does nothing.
package q9;

/** Connects a player to a surface. */
public final class b_2 {
    public static void g(x3.t1_2 player, x3.t_2 surface) {
    }
}
