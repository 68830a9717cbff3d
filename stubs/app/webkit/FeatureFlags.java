// Stand-in for a part of AndroidX WebKit.
package app.webkit;

import android.os.Build;

/**
 * A WebView feature that the framework offers from an API level on, or the provider's glue
 * offers by name.
 */
public final class FeatureFlags {
    public static final FeatureFlags algorithmicDarkening = new FeatureFlags("ALGORITHMIC_DARKENING", 33);

    public final String name;
    public final int frameworkSdk;

    public FeatureFlags(String name, int frameworkSdk) {
        this.name = name;
        this.frameworkSdk = frameworkSdk;
    }

    public boolean isSupported() {
        return Build.VERSION.SDK_INT >= this.frameworkSdk || ConverterProvider.holder.features.contains(this.name);
    }

    public static UnsupportedOperationException unsupportedOperation() {
        return new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
    }
}
