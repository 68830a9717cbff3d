// Stand-in for a part of Firebase Remote Config.
package ea;

import androidx.emoji2.text.u_2;

import java.util.concurrent.Callable;

import ab.b_2;

/**
 * Stores the config settings (kind 1): fetch timeout and minimum fetch interval.
 */
public final class n_2 implements Callable<Object> {
    public final b_2 client;
    public final int kind;
    public final u_2 settings;

    public n_2(b_2 client, int kind, u_2 settings) {
        this.client = client;
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public final Object call() {
        this.client.g.g.a.edit()
                .putLong("fetch_timeout_in_seconds", this.settings.a)
                .putLong("minimum_fetch_interval_in_seconds", this.settings.b)
                .apply();
        return null;
    }
}
