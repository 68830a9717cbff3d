package app.source;

/**
 * Indexed access to items: item count plus positional lookup.
 */
public interface ItemSource {
    /**
     * Positions passed to getItem are expected to lie in the range from zero to the count minus
     * one.
     */
    int getCount();

    Object getItem(int position);
}
