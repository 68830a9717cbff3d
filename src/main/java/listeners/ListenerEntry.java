/*
 * Holds one mutable slot with a lifecycle listener for the tracker's registry.
 */
package listeners;

import lifecycle.LifecycleListener;

/**
 * One registered foreground/background listener in the activity tracker.
 */
public final class ListenerEntry {
    public LifecycleListener listener;
}
