/*
 * An AdListener whose onAdLoaded does nothing, so a loaded ad triggers no further work; kind is
 * only stored.
 */
package z9;

import pc.AdListener;

/**
 * Kind 19: the listener of a list's native ad row, which shows the ad where it was put and needs
 * nothing more.
 */
public final class Settings2 implements AdListener {
    public final int kind;

    public Settings2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onAdLoaded() {
    }
}
