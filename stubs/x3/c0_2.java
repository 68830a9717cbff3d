// Stand-in for a part of AndroidX Media3 (session) under the obfuscated name the code uses: the listener a legacy session puts on its player.
package x3;

public final class c0_2 {
    public final e0_2 session;
    public final t1_2 player;

    public c0_2(e0_2 session, t1_2 player) {
        this.session = session;
        this.player = player;
    }
}
