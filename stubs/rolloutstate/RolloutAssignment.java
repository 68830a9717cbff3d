// Stand-in for a part of Firebase Remote Config.
package rolloutstate;

/**
 * One rollout's assignment to this install, as the crash reports carry it.
 */
public abstract class RolloutAssignment {
}
