package holder;

/**
 * A toolbar holder as the browser screen sees it: app.browser6.SearchViewState is one.
 */
public abstract class ObjectHolder {
    /** Removes the views the screen added to the toolbar. */
    public abstract void reset();
}
