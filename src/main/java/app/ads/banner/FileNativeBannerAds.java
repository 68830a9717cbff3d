/*
 * Builds the native banner ad queue for the files screen. It reads the configured layer list,
 * keeps the names that match layerNames, and adds a native ad loader for each enabled one in a
 * fixed order. It then appends an in-house banner as the last layer. The shared ad-unit configs
 * live in static fields on AdViewBinder and are created on first use.
 */
package app.ads.banner;

import android.view.ViewGroup;

import ads.AdConfig;

import sc.NativeAdLoader;

import ads.inhouse.InHouseBannerLoader;

import app.ads.AdViewBinder;
import app.ads.AdListProvider;
import app.ads.NativeListAdUnit;

import app.text.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FileNativeBannerAds extends AdLayerQueue {
    public static final List<String> layerNames;

    public FileNativeBannerAds(ViewGroup container) {
        List<String> layers = AdConfig.readConfigList("ads_file_native_banner_layers");
        // Only names in this result get a loader, and the order of the if blocks below, not the
        // order in the config, sets the order of the queue.
        List<String> enabledLayers = StringUtils.selectList(layerNames, layers);

        if (enabledLayers.contains("FileNativeBanner_AdMobLayer1")) {
            if (AdViewBinder.nativeAdB == null) {
                AdViewBinder.nativeAdB = new NativeListAdUnit(0, 0);
            }
            NativeListAdUnit config = AdViewBinder.nativeAdB;
            addLayer(new NativeAdLoader(container, config, "FileNativeBanner_AdMobLayer1", "native_banner_files", listener));
        }

        if (enabledLayers.contains("FileNativeBanner_AdMob")) {
            if (AdViewBinder.nativeAdE == null) {
                AdViewBinder.nativeAdE = new NativeListAdUnit(1, 0);
            }
            NativeListAdUnit config = AdViewBinder.nativeAdE;
            addLayer(new NativeAdLoader(container, config, "FileNativeBanner_AdMob", "native_banner_files", listener));
        }

        // The in-house layer is added whatever the config says, so every instance ends up with at
        // least this one layer.
        if (AdViewBinder.adListProviderB == null) {
            AdViewBinder.adListProviderB = new AdListProvider(2, 0);
        }
        AdListProvider inHouseConfig = AdViewBinder.adListProviderB;
        addLayer(new InHouseBannerLoader(container, inHouseConfig, "FileNativeBanner_InHouse", "in_house_banner_files"));

    }

    static {
        Object[] names = {"FileNativeBanner_AdMobLayer1",
                "FileNativeBanner_AdMob"};
        List<String> temp = new ArrayList<String>(names.length);
        for (Object layer : names) {
            temp.add((String) layer);
        }
        layerNames = Collections.unmodifiableList(temp);
    }
}
