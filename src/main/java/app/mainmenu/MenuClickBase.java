/*
 * Handles every main-menu click. onClick reads the action and menu from the MenuClickListener
 * subclass, runs the matching branch and finally calls the activity's drawerLayout.c with the
 * start menu view. Every branch casts menu to MainMenuHelper, so a menu built on any other
 * MainMenu subclass fails that cast at click time. The Files, Browser and Downloads branches first
 * try an interstitial and then switch the fragment's visible view.
 */
package app.mainmenu;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import actions.AppActions;

import app.download.util.DownloadUtils;
import app.logging.BrowserUtils;
import app.main.MainMenuHelper;
import app.main.MasterFragment;

import newappstore.DefaultNewAppStore;

import ads.AdManager;

import prefstore.PrefStore;

import rate.RateApp;

import text.StringUtils;

import valnonix.apps.vd.activity.MasterActivity;
import valnonix.apps.vd.activity.SettingsActivity;

import container.MuxerFactory;
import app.files.HomeFragment;

import tabs.BrowserTab;

public abstract class MenuClickBase implements View.OnClickListener
{
    @Override
    public final void onClick(View v) {
        // every listener of the menu is a MenuClickListener
        MenuClickListener listener = (MenuClickListener) this;
        MainMenu menu = listener.menu;
        switch (listener.action) {
            case MenuClickListener.MENU_ACTION_BILLING:
                AppActions.openProVersion(((MainMenuHelper) menu).fragment.requireContext());
                // Billing, the promo row and the default branch each log an ad click with a
                // placement and a target label.
                DownloadUtils.logAdClick("in_house_banner_main_menu", "video_downloader_pro");
                break;
            case MenuClickListener.MENU_ACTION_FILES: {
                MainMenuHelper helper = (MainMenuHelper) menu;
                helper.showInterstitialIfAllowed();
                MasterFragment fragment = helper.fragment;
                fragment.showView(fragment.fileView);
                break;
            }
            case MenuClickListener.MENU_ACTION_QUIT:
                AdManager.clearSessionAndExit(((MainMenuHelper) menu).fragment.requireActivity());
                break;
            case MenuClickListener.MENU_ACTION_BROWSER: {
                MainMenuHelper helper = (MainMenuHelper) menu;
                helper.showInterstitialIfAllowed();
                MasterFragment fragment = helper.fragment;
                fragment.showView(fragment.browserView);
                break;
            }
            case MenuClickListener.MENU_ACTION_SR:
                AppActions.openUrl(((MainMenuHelper) menu).fragment.requireContext(),
                        String.format("market://details?id=valnonix.apps.sr&referrer=utm_source%%3D%s%%26utm_campaign%%3Din_house",
                        BrowserUtils.application.getPackageName()));
                DownloadUtils.logAdClick("in_house_banner_main_menu", "stream_recorder");
                break;
            case MenuClickListener.MENU_ACTION_DOWNLOADS: {
                MainMenuHelper helper = (MainMenuHelper) menu;
                helper.showInterstitialIfAllowed();
                MasterFragment fragment = helper.fragment;
                fragment.showView(fragment.downloadView);
                break;
            }
            case MenuClickListener.MENU_ACTION_TUTORIAL:
                AppActions.openTutorial(((MainMenuHelper) menu).fragment.requireContext());
                break;
            case MenuClickListener.MENU_ACTION_NEW_APP:
                // A fresh DefaultNewAppStore reads the stored URL at click time.
                AppActions.openUrl(((MainMenuHelper) menu).fragment.requireContext(), new DefaultNewAppStore().getNewAppUrl());
                break;
            case MenuClickListener.MENU_ACTION_SETTINGS: {
                MasterFragment fragment = ((MainMenuHelper) menu).fragment;
                Context context = fragment.requireContext();
                MuxerFactory browserView = fragment.browserView;
                String url;
                // The current page URL is taken only when the browser view has a delegate, which
                // is cast to HomeFragment. Otherwise the URL stays empty and no extra is added.
                if (browserView.isDelegateSet()) {
                    url = ((HomeFragment) browserView.delegate).tabManager.getCurrentUrl();
                } else {
                    url = "";
                }
                Intent intent = new Intent(context, SettingsActivity.class);
                if (StringUtils.isNotEmpty(url)) {
                    intent.putExtra("current_page_url", url);
                }
                context.startActivity(intent);
                break;
            }
            case MenuClickListener.MENU_ACTION_SHARE: {
                AppActions.shareApp(((MainMenuHelper) menu).fragment.requireContext(), "share_button");
                PrefStore store = RateApp.store;
                // load() comes before getPrefs(). Sharing resets RateApp's
                // POSITIVE_ACTION_COUNT_KEY counter to 0.
                store.load();
                store.getPrefs().edit().putInt("POSITIVE_ACTION_COUNT_KEY", 0).apply();
                break;
            }
            // Reached only for action values outside 0–9. It opens a store listing using the same
            // referrer format.
            default:
                AppActions.openUrl(((MainMenuHelper) menu).fragment.requireContext(),
                        String.format("market://details?id=valnonix.apps.vd&referrer=utm_source%%3D%s%%26utm_campaign%%3Din_house",
                        BrowserUtils.application.getPackageName()));
                DownloadUtils.logAdClick("in_house_banner_main_menu", "video_downloader");
                break;
        }
        activity.drawerLayout.c(activity.startMenuView);
    }
    /**
     * The activity is copied from the menu at construction, so menu.activity must already be set
     * when a listener is created.
     */
    public MenuClickBase(MasterActivity activity) { this.activity = activity; }
    public final MasterActivity activity;
}
