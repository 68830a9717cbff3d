// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: video surface listener.
package x3;

/** Told of the surface a player renders to. */
public interface j1_2 {
    void f(t1_2 player, t_2 surface);
}
