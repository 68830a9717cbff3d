// Stand-in for a part of AndroidX Media3 (session).
package session;

import android.os.Bundle;

import bundle.BundleCreator;
import bundle.Bundleable;

/**
 * A custom session command: its code, or its action with extras.
 */
public final class SessionCommand implements Bundleable {
    public static final String KEY_COMMAND_CODE = "0";
    public static final String KEY_CUSTOM_ACTION = "1";
    public static final String KEY_CUSTOM_EXTRAS = "2";
    public static final BundleCreator CREATOR = bundle -> new SessionCommand(bundle.getInt(KEY_COMMAND_CODE, 0),
            bundle.getString(KEY_CUSTOM_ACTION, ""), bundle.getBundle(KEY_CUSTOM_EXTRAS));

    public final int commandCode;
    public final String customAction;
    public final Bundle customExtras;

    /**
     * Accepts any code with any action, unchecked; Media3 keeps custom commands (code 0) and
     * predefined codes apart.
     */
    public SessionCommand(int commandCode, String customAction, Bundle customExtras) {
        this.commandCode = commandCode;
        this.customAction = customAction;
        this.customExtras = customExtras != null ? customExtras : Bundle.EMPTY;
    }
}
