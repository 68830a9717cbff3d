// Stand-in for a part of AndroidX Media3 (session).
package session;

import android.os.Bundle;

import bundle.Bundleable;

/**
 * A button a session offers its controllers.
 */
public final class SessionButton implements Bundleable {
    /**
     * This stub has no code that writes or reads a Bundle under these keys, whereas Media3's
     * CommandButton stores its fields under them.
     */
    public static final String KEY_SESSION_COMMAND = "0";
    public static final String KEY_PLAYER_COMMAND = "1";
    public static final String KEY_ICON = "2";
    public static final String KEY_DISPLAY_NAME = "3";
    public static final String KEY_EXTRAS = "4";
    public static final String KEY_ENABLED = "5";

    public final SessionCommand sessionCommand;
    public final int playerCommand;
    public final int icon;
    public final CharSequence displayName;
    public final Bundle extras;
    public final boolean enabled;

    public SessionButton(SessionCommand sessionCommand, int playerCommand, int icon, CharSequence displayName, Bundle extras, boolean enabled) {
        this.sessionCommand = sessionCommand;
        this.playerCommand = playerCommand;
        this.icon = icon;
        this.displayName = displayName;
        this.extras = extras;
        this.enabled = enabled;
    }
}
