// Stand-in for a part of AndroidX Media3 (session).
package actions;

import session.SessionPlayer;
import session.StateUpdate;

/**
 * Applies a requested state change to the player.
 */
public final class PlayerActions {
    private PlayerActions() {
    }

    public static void run(SessionPlayer player, StateUpdate update) {
        if (update.playWhenReady) {
            player.play();
        } else {
            player.pause();
        }
    }
}
