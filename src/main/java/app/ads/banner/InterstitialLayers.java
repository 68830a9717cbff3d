/*
 * Names the two interstitial layers in a read-only list built when the class loads. The display
 * behaviour itself comes from ChainedAdDisplayer.
 */
package app.ads.banner;

import ads.display.ChainedAdDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InterstitialLayers extends ChainedAdDisplayer {
    public static final List<String> layerNames;

    static {
        final String[] array = {
                "Interstitial_AdMobLayer1",
                "Interstitial_AdMob"};
        final List<String> list = new ArrayList<String>(array.length);
        for (final String s : array) {
            list.add(s);
        }
        // Wrapping the list keeps the shared static names from being altered.
        layerNames = Collections.unmodifiableList((List<? extends String>) list);
    }
}
