package app.source;

/**
 * Positional item access with a per-position flag.
 */
public interface ItemList {
    /**
     * Size bounds the positions accepted by getItem and isItemSelected.
     */
    int getSize();

    Object getItem(int position);

    boolean isItemSelected(int position);
}
