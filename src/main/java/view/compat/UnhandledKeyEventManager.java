/*
 * Searches a view tree for the deepest view that carries unhandled-key listeners in the
 * tag_unhandled_key_listeners tag. It descends only through views present in listenerViews. A null
 * map, or a tree where no such view has listeners, yields null.
 */
package view.compat;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

import valnonix.apps.vd.R;
import lists.ListUtils;

public final class UnhandledKeyEventManager {

    public static final ArrayList trackedViews = new ArrayList<>();
    public WeakHashMap listenerViews;
    public SparseArray keyViews;
    public WeakReference rootRef;

    public UnhandledKeyEventManager() {
    }

    /**
     * Depth-first search over the children from the last index to the first, so later children are
     * tried before earlier ones. A view's own listener list is checked only after all of its
     * children return null.
     */
    public final View findUnhandledKeyView(View view) {
        WeakHashMap weakHashMap = this.listenerViews;
        if (weakHashMap != null && weakHashMap.containsKey(view)) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int childCount = viewGroup.getChildCount() - 1; childCount >= 0; childCount--) {
                    View childView = findUnhandledKeyView(viewGroup.getChildAt(childCount));
                    if (childView != null) {
                        return childView;
                    }
                }
            }
            // A null or empty tag list falls through to return null.
            ArrayList arrayList = (ArrayList) view.getTag(R.id.tag_unhandled_key_listeners);
            if (arrayList != null) {
                int size = arrayList.size() - 1;
                if (size >= 0) {
                    // The last registered listener is handed over, then dispatch fails with a NullPointerException
                    ListUtils.check(arrayList.get(size));
                    throw null;
                }
            }
        }
        return null;
    }

}
