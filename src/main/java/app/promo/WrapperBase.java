package app.promo;

/**
 * A format choice that MultiSelectionHandler hands to the download side.
 */
public interface WrapperBase {
}
