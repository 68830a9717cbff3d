// Stand-in for a part of the Firebase component runtime.
package scheduling;

/**
 * The shared component for work that is run later on the UI thread's scheduler.
 */
public final class DelayedTabTask {
    public static final DelayedTabTask INSTANCE = new DelayedTabTask();

    private DelayedTabTask() {
    }
}
