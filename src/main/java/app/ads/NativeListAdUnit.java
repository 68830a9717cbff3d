/*
 * Native ad unit fixed at style 2, the file-list native layout, where variant only chooses which
 * of two fixed identifier strings getSubtitle returns.
 */
package app.ads;

public class NativeListAdUnit extends NativeAdBase
{
    public int variant;
    
    public NativeListAdUnit(final int variant) {
        super(2, 0);
        this.variant = variant;
    }

    public NativeListAdUnit(final int variant, final int unused) {
        // Variant 1 stays 1; any other value becomes 0, and the second argument is ignored.
        this(variant == 1 ? 1 : 0);
    }
    
    @Override
    public final String getSubtitle() {
        switch (this.variant) {
            default: {
                return "ca-app-pub-0000000000000000/0000000004";
            }
            case 0: {
                return "ca-app-pub-0000000000000000/0000000003";
            }
        }
    }
}
