// Stand-in for the Google Mobile Ads SDK's launcher intent info under the obfuscated name the code uses: what an overlay opens, and who hears of
// window changes.
package ads.overlay;

import android.content.Intent;

public final class LaunchInfo {
    public Intent intent;
    public OverlayListener overlayListener;
}
