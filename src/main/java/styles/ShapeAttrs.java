/*
 * Exposes the generated attribute-id array used to read a shape background's styled attributes.
 */
package styles;

import valnonix.apps.vd.R;

/**
 * The attributes of a shape background: colour, corner radius, height, shape, width.
 */
public final class ShapeAttrs {
    public static final int[] ATTRS = R.styleable.LibCommonBackground;
}
