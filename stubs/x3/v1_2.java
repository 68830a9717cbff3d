// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: SessionCommand.
package x3;

import android.os.Bundle;

/** A session command: a predefined code, or a custom action with extras. */
public final class v1_2 implements r1.j_2 {
    public static final String C = "v1_2_C";
    public static final String D = "v1_2_D";
    public static final String E = "v1_2_E";
    public static final r1.i_2 F = bundle -> bundle.getInt(C, 0) != 0 ? new v1_2(bundle.getInt(C, 0)) : new v1_2(bundle.getBundle(E) == null ? Bundle.EMPTY : bundle.getBundle(E), bundle.getString(D));
    public final int commandCode;
    public final String customAction;
    public final Bundle customExtras;

    /**
     * Media3 rejects code 0, the custom-command code, here; this stub accepts any code.
     */
    public v1_2(int commandCode) {
        this.commandCode = commandCode;
        this.customAction = "";
        this.customExtras = Bundle.EMPTY;
    }

    public v1_2(Bundle customExtras, String customAction) {
        this.commandCode = 0;
        this.customAction = customAction;
        this.customExtras = customExtras;
    }
}
