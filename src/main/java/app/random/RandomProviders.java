/*
 * Picks the Random source once, at class load. ThreadRandomProvider is chosen when the SDK version
 * is known and below 34. PlatformRandomProvider is chosen otherwise, including when the version is
 * null.
 */
package app.random;

import platformrandom.PlatformRandomProvider;

import sdk.SdkVersion;

public abstract class RandomProviders {

    public static final RandomProvider provider;

    public static final SerialProxy serialProxy;

    static {
        serialProxy = new SerialProxy();
        Integer ver = SdkVersion.sdkInt;
        RandomProvider chosen;
        if (ver != null && ver < 34) {
            chosen = new ThreadRandomProvider();
        } else {
            chosen = new PlatformRandomProvider();
        }
        provider = chosen;
    }
}
