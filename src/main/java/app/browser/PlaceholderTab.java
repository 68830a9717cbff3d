/*
 * Stands in for a browser tab whose WebView has been destroyed, keeping only an IconEntry (title,
 * link, incognito flag, thumbnail, orientation), the saved Bundle and the snapshotter.
 * Tab.saveState() creates one, and Tab.replacePlaceholder() rebuilds a live WebViewTab from the
 * same link, Bundle and incognito flag when a page is needed. Navigation, find, load and lifecycle
 * calls do nothing. URL, title and incognito come from the entry, and most other queries return
 * false, null, 0 or an empty list. Thumbnails reuse the stored bitmap only when it matches the
 * current orientation; otherwise a blank-tab icon is drawn.
 */
package app.browser;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.webkit.WebView;

import app.background2.BackgroundTask;
import app.bookmarks2.IconEntry;
import app.browser2.StartPageView;
import webview.BrowserTab;

import util.ResourceUtils;

import com.google.android.gms.internal.ads.vq1;

import downloadui.DownloadTask;

import graphics.ColorBlender;

import java.util.ArrayList;
import java.util.List;

import app.concurrent.AppExecutors;

import valnonix.apps.vd.R;

import net.jalvovia.RequestKey;

import playlist.model.GenericMultiPlayList;

public final class PlaceholderTab
implements BrowserTab {
    /**
     * Handed back to createWebViewTab on revival. If it is null, the revived tab loads the entry's
     * link instead of restoring.
     */
    public final Bundle savedState;
    public final IconEntry state;
    public final TabSnapshotter thumbnails;

    public PlaceholderTab(IconEntry iconEntry, Bundle bundle, TabSnapshotter tabSnapshotter) {
        this.state = iconEntry;
        this.savedState = bundle;
        this.thumbnails = tabSnapshotter;
        // With no stored thumbnail, a BackgroundTask is started with this entry on the shared app
        // executor, so the constructor does not wait for it.
        if (iconEntry.bitmap == null) {
            new BackgroundTask(3, iconEntry).executeOnExecutor(AppExecutors.executor, new Void[0]);
        }
    }

    @Override
    public final void activate() {
    }

    @Override
    public final boolean canGoBack() {
        return false;
    }

    @Override
    public final boolean canGoForward() {
        return false;
    }

    @Override
    public final Bitmap captureThumbnail() {
        IconEntry iconEntry = this.state;
        Bitmap bitmap;
        // The stored bitmap is reused only if it was captured in the current screen orientation; a
        // portrait capture is not reused in landscape.
        if (iconEntry.bitmap != null && iconEntry.order == Resources.getSystem().getConfiguration().orientation) {
            bitmap = this.state.bitmap;
        } else {
            TabSnapshotter tabSnapshotter = this.thumbnails;
            ThumbnailSize snapshotSize = tabSnapshotter.computeSnapshotSize();
            // computeSnapshotSize may return null, and then no thumbnail is returned at all.
            if (snapshotSize != null) {
                Bitmap.Config config = TabSnapshotter.SNAPSHOT_CONFIG;
                int width = snapshotSize.width;
                int height = snapshotSize.height;
                bitmap = Bitmap.createBitmap(width, height, config);
                // the blank icon is a centered square covering the larger side
                int max = Math.max(width, height);
                // For a 300x200 snapshot, max is 300, left is 0 and top is -50, so the icon spans
                // 0..300 by -50..250 and is clipped at the top and bottom.
                int left = (width - max) / 2;
                int top = (height - max) / 2;
                Context context = tabSnapshotter.context;
                Drawable drawable = ResourceUtils.getDrawable(context, R.drawable.ic_browser_tab_blank_icon);
                drawable.setBounds(left, top, max + left, max + top);
                Canvas canvas = new Canvas(bitmap);
                // A draw filter is set only for the 16-bit RGB_565 snapshot config.
                if (config == Bitmap.Config.RGB_565) {
                    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 4));
                }
                // The background is the tertiary icon color blended with the theme's
                // colorBackground. It is painted before the icon so that the icon lies on top.
                canvas.drawColor(ColorBlender.blend(ResourceUtils.getColorStateList(context, R.color.on_background_tertiary_icon).getDefaultColor(),
                        vq1.j(android.R.attr.colorBackground, context, "u")));
                drawable.draw(canvas);
            } else {
                bitmap = null;
            }
        }
        return bitmap;
    }

    @Override
    public final void clearMatches() {
    }

    @Override
    public final void deactivate() {
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final void findAll(String string) {
    }

    @Override
    public final void findNext() {
    }

    @Override
    public final void findPrevious() {
    }

    @Override
    public final String getCurrentUrl() {
        // The URL and the original URL are both the saved link.
        return this.state.link;
    }

    @Override
    public final List getEntries() {
        // A new empty list on each call, so a caller can change it without touching the entry.
        return new ArrayList();
    }

    @Override
    public final String getOriginalUrl() {
        return this.state.link;
    }

    @Override
    public final int getProgress() {
        return 0;
    }

    @Override
    public final Bundle getSavedState() {
        return this.savedState;
    }

    @Override
    public final StartPageView getSettings() {
        return null;
    }

    @Override
    public final String getTitle() {
        return this.state.title;
    }

    @Override
    public final WebView getWebView() {
        // Null. Tab.getWebView() replaces the placeholder before asking, and Tab.releaseWebView()
        // checks for null.
        return null;
    }

    @Override
    public final void goBack() {
    }

    @Override
    public final void goForward() {
    }

    @Override
    public final boolean handleNavigation(WebView webView) {
        return false;
    }

    @Override
    public final void injectScript(String string) {
    }

    @Override
    public final boolean isBlocked(String string) {
        return false;
    }

    @Override
    public final boolean isEnabled() {
        IconEntry iconEntry = this.state;
        // True while a thumbnail still has to be drawn: there is no stored bitmap, or it came from
        // another orientation. This is the exact inverse of the reuse test in captureThumbnail.
        boolean bl2 = iconEntry.bitmap == null || iconEntry.order != Resources.getSystem().getConfiguration().orientation;
        return bl2;
    }

    @Override
    public final boolean isFullscreen() {
        return false;
    }

    @Override
    public final boolean isIncognito() {
        return this.state.incognito;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final boolean isSecure() {
        return false;
    }

    @Override
    public final void loadUrl(String string) {
    }

    @Override
    public final void loadWithCallback(String string, RequestKey requestKey, DownloadTask downloadTask) {
    }

    @Override
    public final void loadWithFilter(String string, GenericMultiPlayList genericMultiPlayList) {
    }

    @Override
    public final void loadWithHeaders(String string, RequestKey requestKey) {
    }

    @Override
    public final void loadWithListener(String string, RequestKey requestKey) {
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public final void openUrl(String string) {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void release() {
    }

    @Override
    public final void reload() {
    }

    @Override
    public final void removeTab(String string) {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void resumeTimers() {
    }

    @Override
    public final boolean saveState() {
        // Reports success without doing anything, because the entry and the Bundle already hold
        // the state.
        return true;
    }

    @Override
    public final void scrollToTop() {
    }

    @Override
    public final void setListener(DownloadTask downloadTask) {
    }

    @Override
    public final void setNightMode(boolean bl) {
    }

    @Override
    public final void setUserAgent(String string) {
    }

    @Override
    public final void setVisible(boolean bl) {
    }

    @Override
    public final void stopLoading() {
    }

    @Override
    public final void updateUrl(String string) {
    }
}
