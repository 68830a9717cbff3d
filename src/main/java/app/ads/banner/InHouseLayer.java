package app.ads.banner;

/** The style of the start page's in-house banner layer (ads.style.InHouseAdStyle). */
public final class InHouseLayer extends ads.style.InHouseAdStyle {
    public InHouseLayer(int kind, int variant) {
        super(kind, variant);
    }
}
