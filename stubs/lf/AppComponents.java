// Stand-in for the ad request builder of the Google Mobile Ads SDK under the obfuscated name the code uses: collects a request's network extras.
package lf;

import android.os.Bundle;

public final class AppComponents {
    public final int kind;
    public final Bundle extras = new Bundle();

    public AppComponents(int kind) {
        this.kind = kind;
    }

    public final void addExtras(Bundle bundle) {
        this.extras.putAll(bundle);
    }
}
