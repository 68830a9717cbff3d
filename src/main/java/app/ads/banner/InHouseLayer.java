/*
 * AdListProvider subclass that adds nothing; both constructor arguments pass straight to the
 * parent.
 */
package app.ads.banner;

/** The start page's in-house banner layer (app.ads.AdListProvider). */
public final class InHouseLayer extends app.ads.AdListProvider {
    public InHouseLayer(int kind, int unused) {
        super(kind, unused);
    }
}
