/*
 * An ad layer queue for the browser's native banner that also publishes a fixed list of the layer
 * names it knows.
 */
package app.ads.banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BrowserNativeBannerLayers extends AdLayerQueue {
    public static final List<String> layerNames;
    /** The queue's listener under the name the start page's banner controller reads. */
    public final app.callback.ProgressCallback progressCallback = this.listener;

    static {
        // The list is built once when the class loads and wrapped read-only, so callers can read
        // the names but not change them.
        Object[] names = {"BrowserNativeBanner_AdMobLayer1",
                "BrowserNativeBanner_AdMob"};
        List<String> temp = new ArrayList<String>(names.length);
        for (Object layer : names) {
            temp.add((String) layer);
        }
        layerNames = Collections.unmodifiableList(temp);
    }
}
