// Stand-in for AndroidX Media3's ExoPlayerImpl.ComponentListener under the code's obfuscated name: a is the player it listens for.
package y1;

public final class f0_2 {
    public final j0_2 a;

    public f0_2(j0_2 player) {
        this.a = player;
    }
}
