// Stand-in for a part of Firebase Remote Config.
package config;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A fetched remote config: its values, its rollouts and when it was fetched.
 */
public final class ConfigSnapshot {
    public final JSONObject configs;
    public final JSONArray rollouts;
    public final long fetchTime;

    public ConfigSnapshot(final JSONObject configs, final JSONArray rollouts, final long fetchTime) {
        this.configs = configs;
        this.rollouts = rollouts;
        this.fetchTime = fetchTime;
    }
}
