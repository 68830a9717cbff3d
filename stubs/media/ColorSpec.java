// Stand-in for a part of AndroidX Media3.
package media;

/**
 * Colour space of video frames; transfer 6 is PQ and 7 is HLG, 3 is SDR.
 */
public final class ColorSpec {
    public static final ColorSpec DEFAULT = new ColorSpec(3);

    public final int transfer;

    public ColorSpec(int transfer) {
        this.transfer = transfer;
    }
}
