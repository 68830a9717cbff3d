// Stand-in for the ad request of the Google Mobile Ads SDK under the obfuscated name the code uses: the extras it was built with.
package s6;

import android.os.Bundle;

import lf.AppComponents;

public final class AdRequestInfo {
    public final Bundle extras;

    public AdRequestInfo(AppComponents builder) {
        this.extras = new Bundle(builder.extras);
    }
}
