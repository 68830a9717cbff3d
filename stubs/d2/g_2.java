// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: a preacquired DRM session reference: b the session, c
// released.
package d2;

public final class g_2 {
    public final h_2 A;
    public final Object a;
    public k_2 b;
    public boolean c;

    public g_2(h_2 owner, Object eventDispatcher) {
        this.A = owner;
        this.a = eventDispatcher;
    }
}
