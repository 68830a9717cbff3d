package setup;

/**
 * Monitor that SetupTask holds while it prepares the app's folders.
 */
public final class SetupLock {
}
