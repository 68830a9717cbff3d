// Stand-in for a part of Firebase Remote Config.
package bb;

import org.json.JSONObject;

import h7.r_2;

/**
 * One set of config values (b) and when it was fetched.
 */
public final class d_2 {
    public final JSONObject b;
    public final long fetchTime;

    public d_2(JSONObject values, long fetchTime) {
        this.b = values;
        this.fetchTime = fetchTime;
    }

    public static r_2 c() {
        return new r_2();
    }
}
