// Stand-in for a part of Google DataTransport (Firebase) under the obfuscated name the code uses: the upload schedule of every priority and the clock
// it runs on.
package scheduling;

import java.util.Map;
import time.Clock;

public final class SchedulerConfig {
    public final Clock clock;
    public final Map configs;

    public SchedulerConfig(Clock clock, Map configs) {
        this.clock = clock;
        this.configs = configs;
    }
}
