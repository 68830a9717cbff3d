/*
 * Forwards tab activation and deactivation first to every strongly held listener, then to each
 * weakly held one still alive. Cleared weak references are dropped before each dispatch.
 */
package app.browser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import app.webview.TabListener;

public final class TabListenerDispatcher implements TabListener {
  public ArrayList listeners;
  /** The same list as listeners, under the name the browser screen uses. */
  public ArrayList list;
  public ArrayList weakListeners;

  @Override
  public final void onActivated() {
    // Strong listeners are called before weak ones in both callbacks.
    pruneWeakListeners();
    Iterator iterator = this.listeners.iterator();

    while (iterator.hasNext()) {
      TabListener listener = (TabListener) iterator.next();
      listener.onActivated();
    }

    ArrayList weak = this.weakListeners;
    iterator = weak.iterator();

    while (iterator.hasNext()) {
      WeakReference reference = (WeakReference) iterator.next();
      if (reference.get() != null) {
        ((TabListener) reference.get()).onActivated();
      }
    }

  }

  @Override
  public final void onDeactivated() {
    pruneWeakListeners();
    Iterator iterator = listeners.iterator();

    while (iterator.hasNext()) {
      TabListener listener = (TabListener) iterator.next();
      listener.onDeactivated();
    }

    ArrayList weak = weakListeners;
    iterator = weak.iterator();

    while (iterator.hasNext()) {
      WeakReference reference = (WeakReference) iterator.next();
      if (reference.get() != null) {
        ((TabListener) reference.get()).onDeactivated();
      }
    }

  }

  public final void pruneWeakListeners() {
    // Pruning builds a new list and replaces weakListeners, so code still holding the old list
    // object does not see the result. The list field aliases listeners and is not affected.
    ArrayList alive = new ArrayList(weakListeners.size());
    Iterator iterator = weakListeners.iterator();

    while (iterator.hasNext()) {
      WeakReference reference = (WeakReference) iterator.next();
      if (reference.get() != null) {
        alive.add(reference);
      }
    }
    weakListeners = alive;
  }
}
