package app.ads.banner;

import android.view.ViewGroup;

import ads.AdConfig;

import sc.NativeAdLoader;

import ads.inhouse.InHouseBannerLoader;

import ads.style.BrowserTab;
import ads.style.InHouseAdStyle;
import ads.style.NativeAdStyle;

import app.text.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the native banner chain for the file screen from remotely configured layer names, always
 * ending with an in-house banner.
 */
public final class FileNativeBannerAds extends AdLayerQueue {
    public static final List<String> layerNames;

    public FileNativeBannerAds(ViewGroup container) {
        List<String> layers = AdConfig.readConfigList("ads_file_native_banner_layers");
        // Only names found in both layerNames and the config list are used, so unknown config
        // entries are dropped.
        List<String> enabledLayers = StringUtils.selectList(layerNames, layers);

        if (enabledLayers.contains("FileNativeBanner_AdMobLayer1")) {
            // The style is created lazily and cached in a static field, so every banner of this
            // kind shares one instance.
            if (BrowserTab.adMobLayer1Style == null) {
                BrowserTab.adMobLayer1Style = new NativeAdStyle(0, 0);
            }
            NativeAdStyle config = BrowserTab.adMobLayer1Style;
            addLayer(new NativeAdLoader(container, config, "FileNativeBanner_AdMobLayer1", "native_banner_files", listener));
        }

        if (enabledLayers.contains("FileNativeBanner_AdMob")) {
            if (BrowserTab.adMobStyle == null) {
                BrowserTab.adMobStyle = new NativeAdStyle(1, 0);
            }
            NativeAdStyle config = BrowserTab.adMobStyle;
            addLayer(new NativeAdLoader(container, config, "FileNativeBanner_AdMob", "native_banner_files", listener));
        }

        // The in-house layer is added outside any config check, so the queue never ends up empty.
        if (BrowserTab.inHouseStyle == null) {
            BrowserTab.inHouseStyle = new InHouseAdStyle(2, 0);
        }
        InHouseAdStyle inHouseConfig = BrowserTab.inHouseStyle;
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
