// Stand-in for a part of AndroidX Media3 (DRM).
package provision;

import util.Clock;

/**
 * A provisioning request, stamped by its clock.
 */
public final class ProvisionRequest {
    public final Clock clock;

    public ProvisionRequest(Clock clock) {
        this.clock = clock;
    }
}
