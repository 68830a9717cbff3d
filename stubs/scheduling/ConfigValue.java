// Stand-in for a part of Google DataTransport (Firebase) under the obfuscated name the code uses: the upload schedule of one priority.
package scheduling;

import java.util.Set;

public final class ConfigValue {
    public final long maxRetryDelay;
    public final long eventMillisLive;
    public final Set flags;

    public ConfigValue(long maxRetryDelay, long eventMillisLive, Set flags) {
        this.maxRetryDelay = maxRetryDelay;
        this.eventMillisLive = eventMillisLive;
        this.flags = flags;
    }
}
