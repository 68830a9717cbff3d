package app.promo;

/**
 * A selection result that MultiSelectionHandler hands to the download side.
 */
public interface DelayedTabTask {
}
