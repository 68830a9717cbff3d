// Stand-in for a part of AndroidX Core.
package h0;

/**
 * A font family given as its font files.
 */
public final class g_2 implements f_2 {
    public final h_2[] entries;

    public g_2(h_2[] entries) {
        this.entries = entries;
    }
}
