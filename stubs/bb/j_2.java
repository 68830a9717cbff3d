// Stand-in for a part of Firebase Remote Config.
package bb;

import android.content.SharedPreferences;

/**
 * The stored fetch settings and the time of the last fetch.
 */
public final class j_2 {
    public final SharedPreferences a;

    public j_2(SharedPreferences prefs) {
        this.a = prefs;
    }
}
