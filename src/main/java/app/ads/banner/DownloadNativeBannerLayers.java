/*
 * An ad layer queue for the download screen's native banner. It adds no layers itself and only
 * publishes a read-only list of two layer names, fixed when the class loads.
 */
package app.ads.banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DownloadNativeBannerLayers extends AdLayerQueue {
    public static final List<String> layerNames;

    static {
        Object[] names = {"DownloadNativeBanner_AdMobLayer1",
                "DownloadNativeBanner_AdMob"};
        List<String> temp = new ArrayList<String>(names.length);
        for (Object layer : names) {
            temp.add((String) layer);
        }
        layerNames = Collections.unmodifiableList(temp);
    }
}
