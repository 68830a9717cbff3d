// Stand-in for a part of Firebase Remote Config.
package bb;

import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Reads config values: the activated set (c) first, then the defaults (d).
 */
public final class h_2 {
    public static final Pattern e = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern f = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    public final c_2 c;
    public final c_2 d;
    public String lastActivatedKey;

    public h_2(c_2 activated, c_2 defaults) {
        this.c = activated;
        this.d = defaults;
    }

    public static String c(c_2 container, String key) {
        d_2 config = container.c();
        if (config == null) {
            return null;
        }
        JSONObject values = config.b;
        return values.has(key) ? values.optString(key, null) : null;
    }

    /**
     * Notes that an activated value was read.
     */
    public final void b(d_2 config, String key) {
        this.lastActivatedKey = key;
    }
}
