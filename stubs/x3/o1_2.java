// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: PlayerInfo.InProcessBinder.
package x3;

import android.os.Binder;

/** The binder that carries a player state inside this process. */
public final class o1_2 extends Binder {
    public final p1_2 playerInfo;

    public o1_2(p1_2 playerInfo) {
        this.playerInfo = playerInfo;
    }
}
