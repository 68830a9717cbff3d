// Stand-in for a part of Firebase Remote Config.
package bb;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Fetches config values, at most once per minimum interval.
 */
public final class g_2 {
    /**
     * Back-off steps in minutes after failed fetches.
     */
    public static final int[] j = {2, 4, 8, 16, 32, 64, 128, 256};
    /**
     * Default minimum interval between fetches: 12 hours.
     */
    public static final long i = 43200L;

    public final Executor c;
    public final c_2 e;
    public final j_2 g;
    public final Map h = new HashMap();

    public g_2(Executor executor, c_2 fetched, j_2 settings) {
        this.c = executor;
        this.e = fetched;
        this.g = settings;
    }
}
