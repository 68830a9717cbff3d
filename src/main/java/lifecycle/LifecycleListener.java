/*
 * Declares two callbacks that an implementer receives at app-wide foreground and background
 * changes.
 */
package lifecycle;

/**
 * Told when the app as a whole comes to the foreground or goes to the background.
 */
public interface LifecycleListener {
    void onEnterForeground();

    void onEnterBackground();
}
