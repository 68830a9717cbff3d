/*
 * Fans out three tab events to VisibilityListeners: selection calls onShow, removal calls onHide
 * and a list change calls onDismiss. Each event first builds a snapshot through alive, with strong
 * listeners first and live weak ones after them, and then iterates over that snapshot.
 */
package app.browser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import app.webview.VisibilityListener;

/**
 * Tells strong and weak listeners that the current tab was selected or removed, or that the tab
 * list changed. Weak listeners whose targets were collected are dropped before each dispatch.
 */
public final class TabsState {
    public ArrayList listeners;
    /** The same list as listeners, under the name the browser screen uses. */
    public ArrayList list;
    public ArrayList weakListeners;

    public final void onTabSelected() {
        for (VisibilityListener listener : alive()) {
            listener.onShow();
        }
    }

    public final void onTabRemoved() {
        for (VisibilityListener listener : alive()) {
            listener.onHide();
        }
    }

    public final void onTabsChanged() {
        for (VisibilityListener listener : alive()) {
            listener.onDismiss();
        }
    }

    /**
     * Copies listeners, so a listener that changes the list during dispatch does not disturb the
     * loop. Each weak reference is checked once: live targets are added after the strong
     * listeners, and weakListeners is replaced by only the live references. For example, a list of
     * 3 with 1 collected target becomes a list of 2.
     */
    private ArrayList<VisibilityListener> alive() {
        ArrayList<VisibilityListener> result = new ArrayList<>(listeners);
        ArrayList kept = new ArrayList(weakListeners.size());
        Iterator iterator = weakListeners.iterator();
        while (iterator.hasNext()) {
            WeakReference reference = (WeakReference) iterator.next();
            Object target = reference.get();
            if (target != null) {
                kept.add(reference);
                result.add((VisibilityListener) target);
            }
        }
        weakListeners = kept;
        return result;
    }
}
