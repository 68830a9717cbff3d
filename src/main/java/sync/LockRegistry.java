package sync;

/** The stores' one lock (locks.LockRegistry) under the name the subscription, history and download code use. */
public final class LockRegistry extends locks.LockRegistry {
}
