/*
 * Plain holder that pairs the overlay view with its toolbar state.
 */
package app.display;

/** A list screen's search overlay: its view (holding the R.id.search field) and the toolbar state it is shown in. */
public final class DisplayOptions {
    public Object view;
    public Object searchState;
}
