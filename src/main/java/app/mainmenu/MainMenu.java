/*
 * Builds the start-drawer main menu lazily. show() inflates the layout once, sets up the list with
 * dividers, fills it through populateItems() and wires the four footer buttons. On every call it
 * then puts menuView into the start drawer. menuView doubles as the inflated flag checked by
 * isInflated(), so populateItems() does nothing until show() has run at least once. activity must
 * be set before show(), since inflation and each MenuClickListener read it.
 */
package app.mainmenu;

import input.InputCallback;

import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import newapp.NewAppStore;
import newappstore.DefaultNewAppStore;

import app.logging.BrowserUtils;

import widgets.ConfigWrapper;
import widgets.DelayedAction;

import com.google.android.material.chip.Chip;

import text.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

import settings2.AppSettings;

import ui.drawable.ListDividerDrawableFactory;

import ui.decoration.DividerItemDecoration;

import config.remote2.RemoteConfigHolder;

public abstract class MainMenu
{
    public final static int NONE = 0;
    public static final long DELAY_MS = TimeUnit.SECONDS.toMillis(2);
    public View menuView;
    public RecyclerView menuList;
    /**
     * DrawerListener kind 0 cancels this pending action on MainHandler when a drawer slide shows
     * the menu.
     */
    public DelayedAction hideRunnable;
    public DrawerListener drawerListener;
    public MasterActivity activity;
    public MenuRef menuRef;
    public InputCallback highlightHelper;
    public final void show() {
        if (!isInflated()) {
            menuView = LayoutInflater.from(activity).inflate(R.layout.master_activity_main_menu, null);
            menuList = menuView.findViewById(R.id.mainMenuList);
            // The helper gets the newly inflated list. DrawerListener kind 1 later passes this
            // helper to InputCallback.highlight when the start menu view attaches.
            if (highlightHelper != null) {
                highlightHelper.list = menuList;
            }
            menuList.setLayoutManager(new LinearLayoutManager(1));
            // The divider's thickness and start/end insets come from dimension resources, and
            // DividerItemDecoration draws the resulting InsetDrawable between rows.
            ListDividerDrawableFactory ms = new ListDividerDrawableFactory(activity);
            ms.dividerThickness = StringUtils.getDimensionPixelSize(R.dimen.listDividerThickness);
            ms.setInsetStart(R.dimen.mainMenuItemDividerInsetStart);
            ms.setInsetEnd(R.dimen.mainMenuItemDividerInsetEnd);
            InsetDrawable drawable = ms.createDrawable();
            menuList.g(new DividerItemDecoration(drawable, true));
            populateItems();
            // These literal actions match the MenuClickListener constants: 0 is share, 9 tutorial,
            // 7 settings and 6 quit.
            menuView.findViewById(R.id.mainMenuShareButton).setOnClickListener(new MenuClickListener(this, 0));
            menuView.findViewById(R.id.mainMenuTutorialButton).setOnClickListener(new MenuClickListener(this, 9));
            menuView.findViewById(R.id.mainMenuSettingsButton).setOnClickListener(new MenuClickListener(this, 7));
            menuView.findViewById(R.id.mainMenuQuitButton).setOnClickListener(new MenuClickListener(this, 6));
            if (AppSettings.store.getBoolean("gestureDrawerSwipeEnabled", AppSettings.gestureDrawerSwipeDefault)) {
                activity.drawerLayout.t(activity.startMenuView, 0);
            }
        }
        // This runs on every call, not only after inflation, so reopening replaces whatever the
        // start drawer held with the same cached menuView.
        activity.startDrawerContent.removeAllViews();
        activity.setStartDrawerView(menuView);
        ConfigWrapper wrapper = new ConfigWrapper(menuView, 19);
        // The view held by ConfigWrapper is cast to Chip and is only ever made visible here, never
        // hidden.
        if (ConfigWrapper.isEnabled()) {
            ((Chip) wrapper.view).setVisibility(View.VISIBLE);
        }

    }
    /**
     * Rebuilds the row list from scratch and installs a new MenuAdapter on each call, so rerunning
     * it reflects changed conditions. Before inflation there is no list, so it returns early.
     */
    public final void populateItems()
    {
        if (!isInflated()) {
            return;
        }

        RecyclerView recyclerView = menuList;
        List<MenuItem2> itemList = new ArrayList<>(8);

        // Standard items
        itemList.add(new MenuItem2(R.drawable.ic_menu_browser, R.string.initEntryBrowser, R.attr.libCommonIconColorOnSurface, false, new MenuClickListener(this, MenuClickListener.MENU_ACTION_BROWSER)));
        itemList.add(new MenuItem2(R.drawable.ic_menu_files, R.string.initEntryFiles, R.attr.libCommonIconColorOnSurface, false, new MenuClickListener(this, MenuClickListener.MENU_ACTION_FILES)));
        itemList.add(new MenuItem2(R.drawable.ic_menu_downloads, R.string.initEntryDownloads, R.attr.libCommonIconColorOnSurface, false, new MenuClickListener(this, MenuClickListener.MENU_ACTION_DOWNLOADS)));
        // The new-app row appears only when the NewAppNotification preferences hold a
        // NEW_APP_URL_KEY entry. Its click later reads that same key through getNewAppUrl().
        NewAppStore newAppStore = new DefaultNewAppStore();
        newAppStore.ensurePrefs();
        if (newAppStore.prefs.contains("NEW_APP_URL_KEY")) {
            final int title = R.string.initEntryNewAppAvailable;
            itemList.add(new MenuItem2(R.drawable.ic_menu_new_app, title, R.attr.appColorRedOnSurface, false, new MenuClickListener(this, MenuClickListener.MENU_ACTION_NEW_APP)));
        }
        if (StringUtils.isProOfferEnabled()) {
            itemList.add(new MenuItem2(R.drawable.ic_menu_billing, R.string.initEntryBuyProVersion, -1, false, new MenuClickListener(this, MenuClickListener.MENU_ACTION_BILLING)));
        }

        // Promo items
        List<MenuItem2> promoItems = new ArrayList<>(8);
        boolean srInstalled = false;
        // getApplicationInfo throws NameNotFoundException when the package is absent, so reaching
        // the next line means it is installed. Any exception counts as not installed.
        try {
            BrowserUtils.application.getPackageManager().getApplicationInfo("valnonix.apps.sr", 0);
            srInstalled = true;
        } catch (Exception e) {
            // not installed
        }
        if (!srInstalled && RemoteConfigHolder.remoteConfig.getBoolean("ads_show_stream_recorder_in_menu")) {
            promoItems.add(new MenuItem2(R.drawable.ic_menu_in_house_ad_sr, R.string.inHouseAdSrPopupHeadline, -1, true, new MenuClickListener(this, MenuClickListener.MENU_ACTION_SR)));
        }
        // Promo rows are shuffled only among themselves and are always appended after the standard
        // rows.
        Collections.shuffle(promoItems);
        itemList.addAll(promoItems);

        MenuAdapter adapter = new MenuAdapter();
        adapter.items = itemList;
        recyclerView.setAdapter(adapter);
    }
    public final boolean isInflated() {
        return menuView != null;
    }
}
