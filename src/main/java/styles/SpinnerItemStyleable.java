/*
 * Exposes the generated attribute array for a spinner item; the private constructor blocks
 * instances.
 */
package styles;

import valnonix.apps.vd.R;

/**
 * The attributes of a spinner item's background: index 0 the fill colour, index 1 the elevation.
 */
public final class SpinnerItemStyleable {
    public static final int[] styleable = R.styleable.LibCommonSpinnerItem;

    private SpinnerItemStyleable() {
    }
}
