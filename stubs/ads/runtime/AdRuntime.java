// Stand-in for the Google Mobile Ads SDK's runtime singletons under the obfuscated name the code uses.
package ads.runtime;

import ads.launch.ActivityLauncher;

public final class AdRuntime {
    public static final AdRuntime instance = new AdRuntime();
    public final ActivityLauncher launcher = new ActivityLauncher();
}
