/*
 * Maps lifecycle changes to one action: going to the background calls clearDataOnExit, and coming
 * back does nothing.
 */
package lifecycle;

/**
 * A part that clears its data when the app leaves the foreground.
 */
public interface AppLifecycleListener extends LifecycleListener {
    void clearDataOnExit();

    @Override
    default void onEnterForeground() {
    }

    @Override
    default void onEnterBackground() {
        clearDataOnExit();
    }
}
