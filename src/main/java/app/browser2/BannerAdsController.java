/*
 * Builds and starts, once per controller, a chain of start-page banner loaders when the ad host
 * reports that it is attached. onAttached hands off to loadBanners. loadBanners reads the
 * configured layer names and filters them against BrowserNativeBannerLayers.layerNames. It adds an
 * AdMob loader for each of the two known names it finds, then always adds an in-house loader last.
 * The BannerLayer and InHouseLayer objects sit in static fields of BannerLayerHolder, so every
 * controller shares them and each is created at most once.
 */
package app.browser2;

import android.view.ViewGroup;

import java.util.List;

import app.ads.banner.BrowserNativeBannerLayers;

import app.ads.banner.AdAttachListener;

import app.ads.banner.BannerLayerHolder;

import app.ads.banner.BannerLayer;

import app.ads.banner.InHouseLayer;

import ads.inhouse.InHouseBannerLoader;

import config.remote.Callback;

import app.callback.ProgressCallback;

import sc.NativeAdLoader;

import ads.AdConfig;

import app.text.StringUtils;

/**
 * adContainer must be set before onAttached fires, because every loader is built around it.
 */
public final class BannerAdsController implements AdAttachListener {

    public ViewGroup adContainer;
    public BrowserNativeBannerLayers bannerLoader;
    public boolean adsEnabled;


    @Override
    public final void onAttached() {
        this.loadBanners();
    }

    public final void loadBanners() {
        // A non-null bannerLoader means loading already started, so repeated attach events do
        // nothing. It is assigned just before load(), so a re-entrant attach during load also
        // returns here.
        if (this.bannerLoader != null) {
            return;
        }
        final Object layerNames = BrowserNativeBannerLayers.layerNames;
        final ViewGroup container = this.adContainer;
        final BrowserNativeBannerLayers startPageBannerLoader = new BrowserNativeBannerLayers();
        // This one listener, bound to the container, is shared by all loaders added below.
        final Callback layerLoadedListener = new Callback(11, container);

        final List layerNamesFromConfig = AdConfig.readConfigList("ads_browser_native_banner_layers");
        // Only names in this filtered list get an AdMob loader; the in-house loader is added
        // whatever the config holds.
        final List activeAdLayersList = StringUtils.selectList(BrowserNativeBannerLayers.layerNames, layerNamesFromConfig);
        if (activeAdLayersList.contains("BrowserNativeBanner_AdMobLayer1")) {
            // The layer is created lazily on first use and then reused by later controllers.
            if (BannerLayerHolder.layer1 == null) {
                BannerLayerHolder.layer1 = new BannerLayer(0, 0);
            }
            final BannerLayer adLayer = BannerLayerHolder.layer1;
            // Each AdMob loader reports progress through the chain's own progressCallback.
            ProgressCallback progressCallback = startPageBannerLoader.progressCallback;
            final NativeAdLoader nativeAdLoader = new NativeAdLoader(container, adLayer, "BrowserNativeBanner_AdMobLayer1", "native_banner_start_page", layerLoadedListener, progressCallback);
            startPageBannerLoader.addLayer(nativeAdLoader);
        }

        // This check runs after Layer1, so when both names are configured Layer1 is added first.
        if (activeAdLayersList.contains("BrowserNativeBanner_AdMob")) {
            if (BannerLayerHolder.admobLayer == null) {
                BannerLayerHolder.admobLayer = new BannerLayer(1, 0);
            }
            final BannerLayer adLayer2 = BannerLayerHolder.admobLayer;
            ProgressCallback progressCallback2 = startPageBannerLoader.progressCallback;
            final NativeAdLoader nativeAdLoader2 = new NativeAdLoader(container, adLayer2, "BrowserNativeBanner_AdMob", "native_banner_start_page", layerLoadedListener, progressCallback2);
            startPageBannerLoader.addLayer(nativeAdLoader2);
        }
        // The in-house layer is added unconditionally, so the chain always holds at least this
        // loader.
        if (BannerLayerHolder.inHouseLayer == null) {
            BannerLayerHolder.inHouseLayer = new InHouseLayer(0, 0);
        }
        final InHouseBannerLoader inHouseLoader = new InHouseBannerLoader(container, BannerLayerHolder.inHouseLayer, "BrowserNativeBanner_InHouse", "in_house_banner_start_page", layerLoadedListener);
        startPageBannerLoader.addLayer(inHouseLoader);

        this.bannerLoader = startPageBannerLoader;
        startPageBannerLoader.load();
    }
}
