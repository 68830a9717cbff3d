/*
 * AdListProvider subclass that adds nothing; both constructor arguments go straight to the parent.
 */
package adunit;

/** The downloads list's in-house banner (app.ads.AdListProvider). */
public final class InHouseAdUnit extends app.ads.AdListProvider {
    public InHouseAdUnit(int kind, int unused) {
        super(kind, unused);
    }
}
