/*
 * Main menu for a MasterFragment's activity. The constructor fills the inherited MainMenu fields
 * with helpers bound to this menu. showInterstitialIfAllowed chooses between a promotion prompt
 * and a navigation interstitial for the URL open in the browser view.
 */
package app.main;

import ads.AdConfig;
import ads.AdLocation;
import ads.display.GuardedAdDisplayer;
import app.media5.AdManager;
import app.files.HomeFragment;
import app.mainmenu.DrawerListener;
import app.mainmenu.MainMenu;
import app.mainmenu.MenuRef;
import container.MuxerFactory;
import app.promo.DefaultLimits;
import app.promo.GoProDialogPolicy;
import app.promo.PromoConfig;
import valnonix.apps.vd.activity.MasterActivity;
import promo.StringUtils;
import support.HideMenuRunnable;
import site.HighlightHelper;

public final class MainMenuHelper extends MainMenu {
    public final MasterFragment fragment;

    public MainMenuHelper(MasterFragment masterFragment) {
        fragment = masterFragment;

        // The host activity is cast to MasterActivity, and requireActivity throws if the fragment
        // is not attached, so construction must follow attachment, as it does in
        // MasterFragment.onCreateView.
        MasterActivity masterActivity = (MasterActivity) masterFragment.requireActivity();
        hideRunnable = new HideMenuRunnable(this);
        drawerListener = new DrawerListener(this, 0);
        menuRef = new MenuRef(this);
        highlightHelper = new HighlightHelper();
        activity = masterActivity;
    }

    public final void showInterstitialIfAllowed() {
        MuxerFactory muxerFactory = fragment.browserView;
        // Uses an empty URL when the browser view has no delegate yet.
        String currentUrl = muxerFactory.isDelegateSet() ? ((HomeFragment) muxerFactory.delegate).tabManager.getCurrentUrl() : "";
        if (com.bumptech.glide.manager.a_2.a().c) {
            ((GuardedAdDisplayer) AdManager.getInterstitialAds()).onPause();
        }
        // The promotion prompt wins over the ad: if any of the three policies asks for it, the
        // interstitial branch below is not reached.
        boolean z = PromoConfig.promoConfig.shouldShowPrompt() || DefaultLimits.DEFAULT_LIMITS.shouldShowPrompt() || GoProDialogPolicy.shouldShowGoProDialog();
        MasterActivity masterActivity = this.activity;
        if (z) {
            StringUtils.showInterstitial(masterActivity, currentUrl);
        } else if (com.bumptech.glide.manager.a_2.a().c && AdConfig.getLocations().contains(AdLocation.DURING_APP_NAVIGATION)) {
            ((GuardedAdDisplayer) AdManager.getInterstitialAds()).show(masterActivity, "interstitial_main_menu_navigation");
        }
    }
}
