// Stand-in for a class of Google DataTransport / Firebase / Play services under the obfuscated name the code uses: surface helper (no video output here).
package q9;

/** Connects a player to a surface. */
public final class b_2 {
    public static void g(x3.t1_2 player, x3.t_2 surface) {
    }
}
