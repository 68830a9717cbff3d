// Stand-in for a part of Google DataTransport (Firebase) under the obfuscated name the code uses: builds the upload schedule of one priority.
package scheduling;

import java.util.Set;

public final class ConfigBuilder {
    public final int kind;
    public Set flags;
    public long maxRetryDelay;
    public long eventMillisLive;

    public ConfigBuilder(int kind) {
        this.kind = kind;
    }

    public ConfigValue build() {
        // Only flags is checked, so unset delays stay 0; DataTransport's builder also requires
        // both delays.
        if (this.flags == null) {
            throw new IllegalStateException("Missing required properties: flags");
        }
        return new ConfigValue(this.maxRetryDelay, this.eventMillisLive, this.flags);
    }
}
