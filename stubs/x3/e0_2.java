// Stand-in for a part of AndroidX Media3 (session) under the obfuscated name the code uses: MediaSessionLegacyStub: h its service, s its player, u
// its player listener, r the player state.
package x3;

public abstract class e0_2 {
    public static final int A = 0;
    public v0_2 h;
    public t1_2 s;
    public c0_2 u;
    public Object r;

    public abstract void e(Object state);

    public abstract Object m();
}
