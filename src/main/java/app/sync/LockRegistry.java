package app.sync;

/**
 * The monitor of the stores under the names the download and browser stores use; one monitor with
 * locks.LockRegistry, so stores guarded under different names never deadlock.
 */
public abstract class LockRegistry extends locks.LockRegistry {
}
