package tracking;

import lifecycle.LifecycleListener;

/**
 * The application's own foreground/background listener.
 */
public interface AppStateListener extends LifecycleListener {
}
