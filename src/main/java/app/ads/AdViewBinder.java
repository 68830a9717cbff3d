/*
 * Holds the process-wide ad unit slots, plus the shared action and click listener that
 * AdListProvider attaches to its promotional rows, and a helper that fills an ad layout's icon,
 * headline and body. Only the two final fields are created, once, in the static initializer; the
 * other unit fields are mutable statics and stay null until assigned.
 */
package app.ads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.action.ItemAction;
import app.dialog.ActionClickListener;
import util.ResourceUtils;

import valnonix.apps.vd.R;

public abstract class AdViewBinder
{
    public static final ItemAction adSizeSpec;
    public static final ActionClickListener adLoaderParams;
    public static InterstitialAdUnit adUnitListA;
    public static InterstitialAdUnit adUnitListB;
    public static BannerAdUnit bannerUnitA;
    public static BannerAdUnit bannerUnitB;
    public static AdListProvider adListProviderA;
    public static NativeListAdUnit nativeAdB;
    public static NativeListAdUnit nativeAdE;
    public static AdListProvider adListProviderB;
    public static NativeAdUnit nativeAdA;
    public static NativeAdUnit nativeAdC;
    public static AdListProvider adListProviderC;
    
    static {
        adSizeSpec = new ItemAction(28);
        adLoaderParams = new ActionClickListener(3);
    }
    
    /**
     * The view must contain adIcon, adHeadline and adBody, or findViewById returns null and the
     * cast call throws; headlineRes and bodyRes are string resource ids and iconRes a drawable id.
     */
    public static void bindAdViews(final View view, final int iconRes, final int headlineRes, final int bodyRes) {
        ((ImageView)view.findViewById(R.id.adIcon)).setImageDrawable(ResourceUtils.getDrawable(view.getContext(), iconRes));
        ((TextView)view.findViewById(R.id.adHeadline)).setText(headlineRes);
        ((TextView)view.findViewById(R.id.adBody)).setText(bodyRes);
    }
}
