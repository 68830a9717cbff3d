// Stand-in for a part of Firebase Remote Config.
package h7;

import org.json.JSONException;
import org.json.JSONObject;

import bb.d_2;

/**
 * Builds a config value set.
 */
public final class r_2 {
    public JSONObject b = new JSONObject();
    public long fetchTime;

    public final d_2 a() throws JSONException {
        return new d_2(new JSONObject(this.b.toString()), this.fetchTime);
    }
}
