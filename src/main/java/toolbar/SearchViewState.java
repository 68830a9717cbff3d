/*
 * Keeps one cached state per holder, built from the holder's overlay (cast to FrameLayout) and its
 * toolbar. attachedView starts null and is left for callers to set.
 */
package toolbar;

import android.widget.FrameLayout;

import java.util.WeakHashMap;

/**
 * The search bar over the main toolbar: the overlay the file lists put their search view in
 * (searchContainer), the toolbar hidden while it shows, and the view now attached. One state per
 * toolbar holder, shared by every list.
 */
public final class SearchViewState {
    /**
     * Keys are held weakly, so a holder's entry can be dropped once nothing else references the
     * holder.
     */
    private static final WeakHashMap<Object, SearchViewState> states = new WeakHashMap<>();

    public final FrameLayout searchContainer;
    public final Object toolbar;
    public Object attachedView;

    public SearchViewState(app.browser6.SearchViewState holder) {
        this.searchContainer = (FrameLayout) holder.overlay;
        this.toolbar = holder.toolbar;
    }

    /**
     * Synchronized because WeakHashMap is not thread-safe; the get-or-create step keeps exactly
     * one instance per holder.
     */
    public static synchronized SearchViewState of(app.browser6.SearchViewState holder) {
        SearchViewState state = states.get(holder);
        if (state == null) {
            state = new SearchViewState(holder);
            states.put(holder, state);
        }
        return state;
    }
}
