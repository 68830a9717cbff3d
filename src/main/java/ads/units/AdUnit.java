package ads.units;

/**
 * An ad placement: its kind (0 interstitial, 1 interstitial layer 1) and variant.
 */
public final class AdUnit {
    public final int kind;
    public final int variant;

    public AdUnit(int kind, int variant) {
        this.kind = kind;
        this.variant = variant;
    }
}
