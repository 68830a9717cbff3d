/*
 * Extends the shared menu binding with a downloads entry tinted while unseen downloads exist, a
 * new-app-version entry and a pro offer. onContentReady runs the base binding first, then keeps
 * the downloads view so a later update() can re-tint it through onPostBind without rebinding. The
 * unseen flag lives in the NEW_DOWNLOADS_INFO_STORE preferences that NewDownloadsSeenListener
 * clears.
 */
package app.browser.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.download.util.DownloadUtils;
import newapp.NewAppStore;
import app.popup.ItemFilter;
import app.webview.ToolbarCallbacks;

import com.google.android.gms.internal.ads.w0_2;
import com.google.android.gms.internal.ads.wm1;
import com.google.android.material.appbar.MaterialToolbar;

import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;

import util.ResourceUtils;

import app.text.StringUtils;

import drawables.DrawableApi21;

/**
 * Layout: {@link R.layout#browser_vc_more_actions_menu_with_navigation}
 */
public final class NavigationMoreActionsMenu extends BrowserMenuBase {
    /**
     * Null until onContentReady has run, which is why onPostBind checks it first.
     */
    public TextView downloadedFilesView;
    public w0_2 unseenBadge;

    public NavigationMoreActionsMenu(MaterialToolbar toolbar, ToolbarCallbacks callbacks, ItemFilter filter) {
        super(toolbar, callbacks, filter);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.browser_vc_more_actions_menu_with_navigation;
    }

    @Override
    public final int[] getItemIds() {
        // Compared with the navigationless menu this list adds downloadedFiles, newAppVersion,
        // buyProVersion, share, tutorial, settings and quit.
        return new int[]{
                R.id.forward,
                R.id.refresh,
                R.id.home,
                R.id.addRemoveBookmark,
                //----------------------------
                R.id.addTab,
                R.id.addIncognitoTab,
                R.id.addShortCut,
                R.id.downloadedFiles,
                //----------------------------
                R.id.search,
                //----------------------------
                R.id.adBlock,
                R.id.darkMode,
                R.id.desktopMode,
                R.id.clearData,
                //----------------------------
                R.id.newAppVersion,
                R.id.buyProVersion,
                R.id.share,
                R.id.tutorial,
                //----------------------------
                R.id.settings,
                R.id.quit
        };
    }

    @Override
    public final void onPostBind() {
        if (this.downloadedFilesView != null) {
            updateDownloadsIcon(this.downloadedFilesView);
        }
    }

    @Override
    public final void onContentReady(View contentView) {
        super.onContentReady(contentView);

        // Update downloads icon tint based on unseen downloads state
        TextView downloadedTv = contentView.findViewById(R.id.downloadedFiles);
        this.downloadedFilesView = downloadedTv;
        updateDownloadsIcon(downloadedTv);

        // New app version visibility
        View newAppItem = contentView.findViewById(R.id.newAppVersion);
        // ensurePrefs is called before prefs is read; the row shows whenever the NEW_APP_URL_KEY
        // entry exists, whatever its value.
        NewAppStore newAppStore = new newappstore.DefaultNewAppStore();
        newAppStore.ensurePrefs();
        newAppItem.setVisibility(newAppStore.prefs.contains("NEW_APP_URL_KEY") ?
                View.VISIBLE : View.GONE);

        // Buy pro version visibility
        contentView.findViewById(R.id.buyProVersion).setVisibility(StringUtils.shouldOfferPro() ?
                View.VISIBLE : View.GONE);
        // The impression is logged only while field b is false and b is then set, so repeated
        // bindings with the same object log it once; with no pro offer nothing is logged or set.
        w0_2 badge = this.unseenBadge;
        if (!badge.b && StringUtils.shouldOfferPro()) {
            DownloadUtils.logAdImpression("in_house_banner_main_menu", "video_downloader_pro");
            badge.b = true;
        }
    }

    public static void updateDownloadsIcon(TextView downloadsTv) {
        Context context = downloadsTv.getContext();
        Drawable drawable = ResourceUtils.getDrawable(context, R.drawable.ic_menu_popup_downloaded_files);
        // The red-on-surface tint is applied only while HAS_UNSEEN_DOWNLOADS_KEY is true, so once
        // the listener clears it the next call shows the plain icon.
        SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences("NEW_DOWNLOADS_INFO_STORE", Context.MODE_PRIVATE);
        if (preferences.getBoolean("HAS_UNSEEN_DOWNLOADS_KEY", false)) {
            int tintColor = wm1.u(downloadsTv, R.attr.appColorRedOnSurface);
            drawable = com.bumptech.glide.c_2.W(drawable);
            // mutate() gives this drawable its own state so the tint does not spread to other
            // drawables loaded from the same resource.
            drawable.mutate();
            DrawableApi21.setTint(drawable, tintColor);
            DrawableApi21.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        }
        if (drawable != null) {
            // Only the start slot is replaced, keeping any top, end or bottom drawables on the
            // row.
            Drawable[] cd = downloadsTv.getCompoundDrawablesRelative();
            cd[0] = drawable;
            downloadsTv.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, cd[1], cd[2], cd[3]);
        }
    }
}
