/*
 * Holds fixed attribute id arrays, one per widget or preference kind, as public constants shared
 * by whatever code reads them.
 */
package app.ui;

public abstract class AttrIds {
    public AttrIds() {
    }

    /**
     * Each array lists its ids in ascending numeric order. An id's position is its index, so
     * inserting an entry shifts every later index.
     */
    public static final int[] buttonAttrs = new int[]{16842994, 16843062, 2130968622, 2130969397, 2130969562, 2130969584, 2130969849};
    public static final int[] checkableAttrs = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130968972, 2130969671, 2130969672, 2130969680, 2130969681};
    /**
     * Holds the same ten values as checkableAttrs, in the same order.
     */
    public static final int[] checkableAttrsAlt = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130968972, 2130969671, 2130969672, 2130969680, 2130969681};
    public static final int[] chipAttrs = new int[]{16843239, 2130969184, 2130969459};
    /**
     * Its six values are a subset of checkableAttrs, kept in the same relative order.
     */
    public static final int[] checkBoxAttrs = new int[]{16843247, 16843248, 16843249, 2130968972, 2130969671, 2130969672};
    public static final int[] switchAttrs = new int[]{16843534, 2130969566};
    public static final int[] materialAttrs = new int[]{16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968627, 2130968629, 2130968958, 2130968962, 2130969031, 2130969033, 2130969128, 2130969157, 2130969162, 2130969189, 2130969220, 2130969230, 2130969458, 2130969485, 2130969565, 2130969577, 2130969602, 2130969670, 2130969800, 2130969872};
    public static final int[] preferenceAttrs = new int[]{16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130968965, 2130968966, 2130968967, 2130968971, 2130969445, 2130969500};
    public static final int[] toggleAttrs = new int[]{16843039, 16843040, 2130969388, 2130969392};
    public static final int[] seekBarAttrs = new int[]{16842994, 16843049, 16843050, 2130968628};
    /**
     * Has a single element, which is also the last element of switchPreferenceAttrs.
     */
    public static final int[] switchCompatAttrs = new int[]{2130969852};
    public static final int[] switchPreferenceCompatAttrs = new int[]{16842930, 16843256, 2130969043, 2130969044};
    /**
     * Equals switchPreferenceCompatAttrs followed by the one value in switchCompatAttrs.
     */
    public static final int[] switchPreferenceAttrs = new int[]{16842930, 16843256, 2130969043, 2130969044, 2130969852};
}
