// Stand-in for androidx.webkit.internal.ApiFeature: one WebView feature and where it is available.
package webfeature;

import android.os.Build;

public final class WebFeature {
    public final int frameworkApiLevel;

    public WebFeature(int frameworkApiLevel) {
        this.frameworkApiLevel = frameworkApiLevel;
    }

    public boolean isFrameworkSupported() {
        return Build.VERSION.SDK_INT >= frameworkApiLevel;
    }

    /** No support-library WebView provider is loaded here, so only the framework path exists. */
    public boolean isProviderSupported() {
        return false;
    }
}
