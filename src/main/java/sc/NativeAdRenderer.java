/*
 * Serves two roles, chosen by what data holds. As a consent update listener it expects a
 * ConsentManager and an Activity context. As a native ad receiver it expects the NativeAdLoader
 * that created it. For consent, it either finishes at once when the stored status needs no form,
 * or loads the cached consent form with separate success and failure callbacks. For ads, it
 * inflates the layout named by the loader's config and fills each asset view from the native ad.
 * It loads the icon with Glide, shows the rating only when high enough, and swaps the ad view into
 * the loader's container before notifying the loader's listener.
 */
package sc;

import app.logging.BrowserUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import b8.ConsentComponents;
import b8.ConsentException;
import consent.form.ConsentInformation;
import b8.FormData;
import b8.FormLoader;
import b8.FormRequest;
import b8.LazyProvider;
import b8.ThreadUtils;

import com.bumptech.glide.p_2;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.uh_2;
import com.google.android.gms.internal.ads.ur;
import com.google.android.gms.internal.ads.vm;
import com.google.android.gms.internal.ads.wm;

import e7.FormComponentBuilder;

import g7.NativeAdReceiver;

import j9.ConsentUpdateListener;

import java.util.ArrayList;

import app.stream.StreamResolver;

import m5.CachePolicies;

import valnonix.apps.vd.R;

import consent.ConsentCallbacks;
import consent.ConsentManager;

import app.ui.viewer.MediaViewerBase;
import app.ui.viewer.TextFormatter;

import t5.CircleTransform;

import flags.BitFlags;

import y5.BaseImageOptions;
import y5.ImageRequestOptions;

import z6.MediaContentWrapper;

public final class NativeAdRenderer implements NativeAdReceiver, ConsentUpdateListener {
    /**
     * Cast to ConsentManager by onUpdated and to NativeAdLoader by onAdLoaded, so which method can
     * be used depends on what the creator passed.
     */
    public final Object data;
    public final Context context;

    public NativeAdRenderer(Context context, Object data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public final void onUpdated() {
        ConsentManager consentManager = (ConsentManager) this.data;
        Activity activity = (Activity) this.context;
        ConsentInformation consentInformation = consentManager.consentInfo;
        // The status defaults to 0 when consent information is not initialized, so an
        // uninitialized store goes to the form path.
        int consentStatus = 0;
        if (consentInformation.isInitialized()) {
            consentStatus = consentInformation.store.prefs.getInt("consent_status", 0);
        }
        // Statuses 1 and 3 finish at once with an empty string and no error, and load no form; a
        // stored 2, for example, falls through to the form load.
        if (consentStatus == 1 || consentStatus == 3) {
            consentManager.onConsentFinished("", null);
            return;
        }
        // Two separate callback objects over the same manager are handed to the form request, one
        // for success and one for failure.
        ConsentCallbacks successCallbacks = new ConsentCallbacks(consentManager);
        ConsentCallbacks failureCallbacks = new ConsentCallbacks(consentManager);
        FormLoader formLoader = (FormLoader) ((LazyProvider) ConsentComponents.get(activity).formLoaderProvider).get();
        // Must run on the main thread; the check comes before the cached form is read.
        ThreadUtils.checkMainThread();
        FormData form = (FormData) formLoader.cachedForm.get();
        // With no cached form, only the failure callback runs, with a code 3 consent error
        // converted to a form error, and nothing is loaded.
        if (form == null) {
            failureCallbacks.onLoadFailed(new ConsentException(3, "No available form can be built.").toFormError());
        } else {
            // The cached form is set on the builder before build(), so the form request it
            // provides loads that form.
            FormComponentBuilder formBuilder = (FormComponentBuilder) formLoader.formBuilderProvider.get();
            formBuilder.form = form;
            ((FormRequest) ((LazyProvider) formBuilder.build().formRequestProvider).get()).load(successCallbacks, failureCallbacks);
        }
    }

    @Override
    public final void onAdLoaded(wm nativeAd) {
        uh_2 nativeAd2 = nativeAd.a;
        NativeAdLoader nativeAdLoader = (NativeAdLoader) this.data;
        // Does nothing when the loader's context is null, the state after
        // NativeAdLoader.destroy(); the listener is then not notified.
        if (nativeAdLoader.context != null) {
            lg.AdConfig config = (lg.AdConfig) nativeAdLoader.config;
            Double rating = null;
            // Inflates the config's layout with no parent and stores it on the loader, so
            // destroy() can release it and the container check below can compare against it.
            NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(this.context).inflate(config.getDefaultPosition(), (ViewGroup) null);
            nativeAdLoader.adView = nativeAdView;
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.adIcon));
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.adHeadline));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.adBody));
            nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.adMedia));
            nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.adStars));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.adCallToAction));
            // The headline view is cast and used without a null check, so the layout must hold
            // adHeadline as a TextView; the body, media, call-to-action and rating views are each
            // checked before use.
            TextView headlineView = (TextView) nativeAdView.getHeadlineView();
            String headline;
            // Each remote asset read falls back to null on RemoteException, so a failed read
            // leaves empty text instead of stopping the render.
            try {
                headline = nativeAd2.q();
            } catch (RemoteException e) {
                ur.d();
                headline = null;
            }
            headlineView.setText(headline);
            View bodyView = nativeAdView.getBodyView();
            if (bodyView != null) {
                String body;
                try {
                    body = nativeAd2.n();
                } catch (RemoteException e) {
                    ur.d();
                    body = null;
                }
                ((TextView) bodyView).setText((CharSequence) body);
            }
            MediaView mediaView = nativeAdView.getMediaView();
            MediaContentWrapper mediaContent = null;
            // Media content is wrapped only when the ad reports some, and applied only when both
            // the media view and the content exist, with the config's scale type set first.
            try {
                if (nativeAd2.h() != null) {
                    mediaContent = new MediaContentWrapper(nativeAd2.h());
                }
            } catch (RemoteException e) {
                ur.d();
                mediaContent = null;
            }
            if (mediaView != null && mediaContent != null) {
                mediaView.setImageScaleType(config.getScaleType());
                mediaView.setMediaContent(mediaContent);
            }
            View callToActionView = nativeAdView.getCallToActionView();
            if (callToActionView instanceof TextView) {
                // The raw call-to-action text, which may be null after a failed read, goes through
                // the config's formatter before display.
                TextFormatter formatter = config.getCallToActionFormatter();
                String callToAction;
                try {
                    callToAction = nativeAd2.u();
                } catch (RemoteException e) {
                    ur.d();
                    callToAction = null;
                }
                String label = formatter.format(callToAction);
                ((TextView) callToActionView).setText((CharSequence) label);
            }
            View iconView = nativeAdView.getIconView();
            // Icon choice: the ad's own icon first, else the first entry of its image list, else
            // none; an empty list leaves no icon.
            vm icon = nativeAd.c;
            if (icon == null) {
                ArrayList images = nativeAd.b;
                if (images.size() > 0) {
                    icon = (vm) images.get(0);
                }
            }
            // The icon view is made visible before the image request starts.
            if (icon != null) {
                iconView.setVisibility(View.VISIBLE);
                Drawable drawable = icon.b;
                try {
                    com.bumptech.glide.n_2 request;
                    // A ready drawable is loaded directly with the default cache policy; otherwise
                    // the icon's URI is loaded.
                    if (drawable != null) {
                        Context adContext = nativeAdLoader.context;
                        // Re-reads the loader's context, which destroy() clears, and refuses to
                        // start the request without one.
                        if (adContext == null) {
                            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                        }
                        p_2 requestManagerRetriever = com.bumptech.glide.b_2.a(adContext).B.b(adContext);
                        com.bumptech.glide.n_2 drawableRequest = new com.bumptech.glide.n_2(requestManagerRetriever.a, requestManagerRetriever, Drawable.class, requestManagerRetriever.b).z(drawable);
                        ImageRequestOptions cacheOptions = (ImageRequestOptions) new ImageRequestOptions().withCacheStrategy(CachePolicies.DEFAULT);
                        request = drawableRequest.t(cacheOptions);
                    } else {
                        Context adContext = nativeAdLoader.context;
                        if (adContext == null) {
                            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                        }
                        p_2 requestManagerRetriever = com.bumptech.glide.b_2.a(adContext).B.b(adContext);
                        Uri uri = icon.c;
                        com.bumptech.glide.n_2 drawableRequest = new com.bumptech.glide.n_2(requestManagerRetriever.a, requestManagerRetriever, Drawable.class, requestManagerRetriever.b);
                        request = drawableRequest.z(uri);
                        // URIs with the android.resource scheme get an extra request step layered
                        // on; other schemes and a null URI use the plain request.
                        if (uri != null && "android.resource".equals(uri.getScheme())) {
                            request = drawableRequest.u(request);
                        }
                    }
                    // When BitFlags.ordinal of the config's page count is 1, a CircleTransform is
                    // added to the request options.
                    if (BitFlags.ordinal(config.getPageCount()) == 1) {
                        BaseImageOptions options = new ImageRequestOptions();
                        request = request.t(options.withTransform(new CircleTransform()));
                    }
                    // Binds the request to the icon view, which the layout must therefore provide
                    // whenever an icon is present.
                    request.x((ImageView) iconView);
                } catch (IllegalArgumentException e) {
                    BrowserUtils.logThrowable(e);
                    e.getMessage();
                    StreamResolver.buildUrl("d");
                }
            } else if (config.isFullscreen()) {
                iconView.setVisibility(View.GONE);
            }
            try {
                // A rating of -1.0 means none and becomes null; a RemoteException also leaves it
                // null.
                double e = nativeAd2.e();
                rating = e;
                if (e == -1.0) {
                    rating = null;
                }
            } catch (RemoteException e) {
                ur.d();
            }
            View starRatingView = nativeAdView.getStarRatingView();
            if (starRatingView != null) {
                // Stars show only for ratings of at least 4.0. For example, 4.5 sets the bar to
                // 4.5f, while 3.9 or a missing rating hides it.
                if (rating != null && rating >= 4.0) {
                    starRatingView.setVisibility(View.VISIBLE);
                    ((RatingBar) starRatingView).setRating(rating.floatValue());
                } else {
                    starRatingView.setVisibility(View.GONE);
                }
            }
            // The native ad is registered only after every asset view has been bound and filled.
            nativeAdView.setNativeAd(nativeAd);
            ViewGroup viewGroup = nativeAdLoader.container;
            // Clears the container and adds the ad view unless its first child is already this ad
            // view, so the same view is never added to its parent twice; any other children, such
            // as an earlier ad, are removed.
            if (viewGroup.getChildCount() <= 0 || viewGroup.getChildAt(0) != nativeAdLoader.adView) {
                viewGroup.removeAllViews();
                viewGroup.addView(nativeAdLoader.adView);
            }
            // The loader's listener is notified only once the view is in the container.
            nativeAdLoader.listener.onAdLoaded();
        }
    }

    public NativeAdRenderer(Context context, String data) {
        this.context = context;
        this.data = data;
    }
}
