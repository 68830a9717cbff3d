// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: Player.Listener.
package x3;

import java.util.List;

/** Told of a player's events. */
public interface k1_2 {
    void a(t1_2 player, s_2 events, List tracks);
}
