/*
 * Sets up a Google Mobile Ads native ad loader for one placement and puts the loaded ad into a
 * host view group. The constructor resolves the container and then configures a loader builder
 * step by step: a NativeAdRenderer as the loaded-ad receiver, a composite ad listener and the ad
 * options. It then builds the fetcher that load() drives with a fresh request. When an ad arrives,
 * the renderer reads and fills this object's context, config, container, adView and listener
 * fields. destroy() releases the view and clears context, after which the renderer ignores further
 * ads.
 */
package sc;

import a2.VideoOptionsBuilder;

import android.content.Context;
import android.os.RemoteException;
import android.view.ViewGroup;

import cc.AppInitializer;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.fg_2;
import com.google.android.gms.internal.ads.qg_2;
import com.google.android.gms.internal.ads.ur;
import com.google.android.gms.internal.ads.xh_2;
import com.google.android.gms.internal.ads.yk_2;

import lg.AdConfig;

import valnonix.apps.vd.R;

import n6.DisplayOptions;

import pc.AdListener;
import pc.AdLoader;

import app.ui.viewer.MediaViewerBase;

import app.callback.ProgressCallback;

import s6.AdRequestInfo;
import s6.NativeAdFetcher;

import app.listeners.CompositeListener;

import flags.BitFlags;

import z6.AdListenerAdapter;
import z6.AdLoaderBuilderService;
import z6.AdLoaderBuilderTask;
import z6.ClientRegistry;
import z6.FallbackAdLoader;
import z6.FallbackAdLoaderService;
import z6.VideoOptionsParcel;

import z9.Settings2;

public final class NativeAdLoader implements AdLoader {
    public Context context;
    public NativeAdView adView;
    public final ViewGroup container;
    public final MediaViewerBase config;
    public final String placement;
    public final NativeAdFetcher adFetcher;
    public final AdListener listener;

    public NativeAdLoader(ViewGroup adFrame,
                          AdConfig adConfig,
                          String placement,
                          String label,
                          ProgressCallback callback) {
        this(adFrame, adConfig, placement, label, new Settings2(19), callback);
    }

    public NativeAdLoader(ViewGroup adFrame,
                          AdConfig adConfig,
                          String placement,
                          String label,
                          AdListener listener,
                          ProgressCallback callback) {
        Context context = adFrame.getContext();
        this.context = context;

        // Prefers the dedicated ad-frame child; if the passed view has none, the ad is added
        // straight into the passed view.
        ViewGroup frame = adFrame.findViewById(R.id.adContainerAdFrame);
        this.container = frame != null ? frame : adFrame;

        this.config = adConfig;
        this.placement = placement;
        Context aContext = this.context;
        NativeAdFetcher fetcher;

        // Without a context no builder is made and adFetcher stays null.
        if (aContext != null) {
            String unitId = adConfig.getSubtitle();
            android.support.v4.media.d_2 remoteFactory = ClientRegistry.INSTANCE.remoteFactory;
            yk_2 adapterCreator = new yk_2();
            // The ad unit id comes from the config's getSubtitle(), and the builder comes from
            // running the builder task with this context.
            AdLoaderBuilderService client = (AdLoaderBuilderService) new AdLoaderBuilderTask(remoteFactory, aContext, unitId, adapterCreator).run(aContext, false);

            NativeAdRenderer renderer = new NativeAdRenderer(aContext, this);
            // Each builder setter sits in its own try, so a failed remote call skips only that
            // setting and the rest of the configuration and the build still run.
            try {
                client.setAdLoadedListener(new xh_2(1, renderer));
            } catch (RemoteException e) {
                ur.h(5);
            }

            DisplayOptions callSite = new DisplayOptions(
                    "d",
                    placement,
                    callback,
                    24
            );
            // All three listeners share the same callSite options, so they report against the same
            // placement and progress callback; only the first also gets the label.
            CompositeListener composite = new CompositeListener();
            composite.addListener(new com.google.ads.mediation.e_2(callSite, 2, label));
            composite.addListener(new CompositeListener(callSite, 0));
            composite.addListener(new CompositeListener(callSite, 1));
            try {
                client.setAdListener(new AdListenerAdapter(composite));
            } catch (RemoteException e) {
                ur.h(5);
            }

            // The strategy starts at 1, and each case picks one of two values depending on whether
            // AppInitializer reports ready. For example, case 2 gives 3 when ready and 2
            // otherwise, and an ordinal outside 0 to 3 keeps 1.
            int adVisibility = BitFlags.ordinal(2);
            int videoRequestStrategy = 1;

            switch (adVisibility) {
                case 0:
                    videoRequestStrategy = AppInitializer.isReady() ? 0 : 1;
                    break;
                case 1:
                    videoRequestStrategy = AppInitializer.isReady() ? 1 : 0;
                    break;
                case 2:
                    videoRequestStrategy = AppInitializer.isReady() ? 3 : 2;
                    break;
                case 3:
                    videoRequestStrategy = AppInitializer.isReady() ? 2 : 3;
                    break;
            }

            VideoOptionsBuilder builder = new VideoOptionsBuilder(0);
            builder.muted = true;
            builder.customControls = false;
            builder.clickToExpand = false;

            // Any config kind other than 0 turns this flag on, and kind 0 leaves it off; it is
            // passed as the second ad-options argument.
            boolean startMuted = false;
            switch (adConfig.kind) {
                case 0:
                    break;
                default:
                    startMuted = true;
                    break;
            }

            try {
                client.setAdOptions(new fg_2(4, startMuted, -1, false, videoRequestStrategy, new VideoOptionsParcel(builder), false, 1, 0, false, 0));
            } catch (RemoteException e) {
                ur.h(5);
            }

            // If the build fails remotely, a fetcher over a fallback loader is used instead, so a
            // loader that has a context always ends with a non-null adFetcher.
            try {
                fetcher = new NativeAdFetcher(aContext, client.build());
            } catch (RemoteException e) {
                ur.d();
                FallbackAdLoaderService fallback = new FallbackAdLoaderService();
                fetcher = new NativeAdFetcher(aContext, new FallbackAdLoader(fallback));
            }
        } else {
            fetcher = null;
        }

        this.adFetcher = fetcher;
        this.listener = listener;
    }

    @Override
    public final void load() {
        // Each call builds a new request from the config and placement; the local named listener
        // is only the options object used to build it.
        String value = placement;
        DisplayOptions listener = new DisplayOptions(
                "d",
                config,
                value,
                25);
        AdRequestInfo request = listener.buildRequest();
        adFetcher.load(request);
    }

    @Override
    public final void destroy() {
        NativeAdView view = adView;
        if (view != null) {
            // Releases the held object of the current ad view when present; a remote failure is
            // swallowed, so adView is still cleared.
            qg_2 callback = view.b;
            if (callback != null) {
                try {
                    callback.b();
                } catch (RemoteException e) {
                    ur.d();
                }
            }
            adView = null;
        }
        // A null context makes NativeAdRenderer.onAdLoaded return without rendering, so an ad
        // delivered after destroy() is never attached or reported.
        context = null;
    }
}
