package tg;

/** The stores' one lock (locks.LockRegistry) under the name the white-list dialog uses. */
public final class LockRegistry extends locks.LockRegistry {
}
