package app.popup;

/**
 * Decides, by view id, whether a popup menu item is accepted.
 */
public interface ItemFilter {

    boolean accept(int id);
}
