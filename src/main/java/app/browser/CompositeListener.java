/*
 * Sends page load-start and load-finish events on to thumbnail callbacks, in one of two modes
 * fixed by the constructor. In mode 0 it wraps one WebViewTab and one callback, and forwards each
 * event only while that tab's resumed flag is set; Tab.createWebViewTab builds these. In mode 1 it
 * first drops cleared weak references, then calls every strongly held listener, then every weak
 * reference whose target is still alive. The untyped fields mean different things in each mode, so
 * code that reads them has to check mode first.
 */
package app.browser;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import thumbnail.ThumbnailCallback;

public class CompositeListener
implements ThumbnailCallback, TabResumer {
    // 0: forwards to one listener while its tab is resumed, 1: notifies a list of listeners and weak references
    public final int mode;
    /**
     * Mode 0: the WebViewTab whose resumed flag decides whether events are forwarded. Mode 1: a
     * List of WeakReference to ThumbnailCallback, which pruneDeadRefs replaces as a whole, so the
     * field is not final.
     */
    public Object listenerRefs;
    /**
     * Mode 0: the single ThumbnailCallback. Mode 1: a List of strongly held callbacks that is
     * never pruned.
     */
    public final Object listeners;
    /** The same list as listeners (mode 1), under the name the browser screen uses. */
    public final Object items;

    public CompositeListener() {
        this.mode = 1;
        this.listeners = new ArrayList(4);
        this.items = this.listeners;
        this.listenerRefs = new ArrayList(4);
    }

    public CompositeListener(WebViewTab webViewTab, ThumbnailCallback thumbnailCallback) {
        this.mode = 0;
        this.listenerRefs = webViewTab;
        this.listeners = thumbnailCallback;
        this.items = null;
    }

    @Override
    public final void onLoadFinished() {
        switch (this.mode) {
            case 0: {
                if (((WebViewTab)this.listenerRefs).resumed) {
                    ((ThumbnailCallback)this.listeners).onLoadFinished();
                }
                return;
            }
            default: {
                // Cleared references are removed first. Each remaining reference is still checked
                // for null, because its target can be collected at any time.
                this.pruneDeadRefs();
                for (ThumbnailCallback thumbnailCallback : (List<ThumbnailCallback>)this.listeners) {
                    thumbnailCallback.onLoadFinished();
                }
                // Weak listeners are called after all strong listeners, in the order they were
                // added.
                Iterator iterator = ((List)this.listenerRefs).iterator();
                while (iterator.hasNext()) {
                    Reference reference = (WeakReference)iterator.next();
                    if (reference.get() != null) {
                        ((ThumbnailCallback)reference.get()).onLoadFinished();
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onLoadStarted() {
        switch (this.mode) {
            case 0: {
                if (((WebViewTab)this.listenerRefs).resumed) {
                    ((ThumbnailCallback)this.listeners).onLoadStarted();
                }
                return;
            }
            default: {
                this.pruneDeadRefs();
                for (ThumbnailCallback thumbnailCallback : (List<ThumbnailCallback>)this.listeners) {
                    thumbnailCallback.onLoadStarted();
                }
                Iterator iterator = ((List)this.listenerRefs).iterator();
                while (iterator.hasNext()) {
                    Reference reference = (WeakReference)iterator.next();
                    if (reference.get() != null) {
                        ((ThumbnailCallback)reference.get()).onLoadStarted();
                    }
                }
                return;
            }
        }
    }

    /** The tab was resumed: the listener hears it as a page load start. */
    @Override
    public final void onResumed() {
        onLoadStarted();
    }

    /**
     * Has meaning only in mode 1. It copies the live references into a new list sized to the old
     * one and assigns that list, so [A, cleared, B] becomes [A, B]. Anyone holding the old list
     * still sees it unchanged.
     */
    public final void pruneDeadRefs() {
        ArrayList arrayList = new ArrayList(((List)this.listenerRefs).size());
        Iterator iterator = ((List)this.listenerRefs).iterator();
        while (iterator.hasNext()) {
            Reference reference = (WeakReference)iterator.next();
            if (reference.get() != null) {
                arrayList.add(reference);
            }
        }
        this.listenerRefs = arrayList;
    }
}
