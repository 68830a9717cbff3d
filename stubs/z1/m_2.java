// Stand-in for a part of Firebase Remote Config.
package z1;

import java.util.Map;

import org.json.JSONObject;

import bb.d_2;
import bb.g_2;
import h8.o_2;

/**
 * One fetch: skipped (null) while the minimum interval since the last fetch has not passed;
 * otherwise the stand-in server's answer, which holds no values of its own, is stored as fetched.
 */
public final class m_2 implements o_2.Continuation {
    public final g_2 handler;
    public final long intervalSeconds;
    public final Map headers;

    public m_2(g_2 handler, long intervalSeconds, Map headers) {
        this.handler = handler;
        this.intervalSeconds = intervalSeconds;
        this.headers = headers;
    }

    @Override
    public final Object then(o_2 task) {
        long now = System.currentTimeMillis();
        long last = this.handler.g.a.getLong("last_fetch_time_in_millis", 0L);
        if (last != 0L && now - last < this.intervalSeconds * 1000L) {
            // Real Remote Config answers a throttled fetch with its cached configs, not null.
            return null;
        }
        this.handler.g.a.edit().putLong("last_fetch_time_in_millis", now).apply();
        d_2 fetched = new d_2(new JSONObject(), now);
        this.handler.e.e(fetched);
        return fetched;
    }
}
