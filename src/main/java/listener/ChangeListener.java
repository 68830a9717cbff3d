/*
 * Lets one onChanged method answer both the event callback and the task callback, whichever one
 * the owning store calls.
 */
package listener;

/**
 * Told that a stored list (bookmarks, shortcuts) changed. It is held in the stores' listener
 * lists, which call dispatchEvent (bookmarks) or runAll (shortcuts).
 */
public interface ChangeListener extends Listener, Task {
    void onChanged();

    @Override
    default void dispatchEvent() {
        onChanged();
    }

    @Override
    default void runAll() {
        onChanged();
    }
}
