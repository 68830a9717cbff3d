/*
 * A mutable holder with no logic; callers set and clear its three fields.
 */
package app.state;

/**
 * The toolbar a search overlay replaces: the toolbar, the container the overlay is shown in and
 * the view now attached there (null when none).
 */
public final class SearchViewState {
    public Object toolbar;
    public Object container;
    public Object activeView;
}
