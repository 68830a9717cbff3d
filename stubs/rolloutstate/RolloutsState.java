// Stand-in for a part of Firebase Remote Config.
package rolloutstate;

import java.util.Set;

/**
 * The set of rollout assignments in force.
 */
public final class RolloutsState {
    public final Set assignments;

    public RolloutsState(Set assignments) {
        this.assignments = assignments;
    }
}
