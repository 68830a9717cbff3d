// Stand-in for the full-screen ad load callback of the Google Mobile Ads SDK under the obfuscated name the code uses.
package c7;

import s6.AdLoadError;

public abstract class RewardedLoadCallback {
    public final int kind;

    public RewardedLoadCallback(int kind) {
        this.kind = kind;
    }

    public abstract void onLoadFailed(AdLoadError error);

    public abstract void onLoaded(Object ad);
}
