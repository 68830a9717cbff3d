/*
 * Runs one of several small UI jobs on target, with taskId choosing the job. target must have the
 * type its taskId expects, or the cast in run throws ClassCastException.
 */
package app.files;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;

import ads.AdManager;

import app.bookmarks.BookmarkAdapter;
import app.bookmarks.SearchRecorder;
import app.browser.shortcut.ShortCutAdapter;
import app.browser2.BannerAdsController;
import app.browser2.StartPageView;
import app.browser4.BrowserWebViewClient;
import app.browser.Tab;
import app.browser.TabCard;

public final class TaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public TaskRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                ((FileViewFragment) this.target).refreshCurrentList();
                break;
            case 1:
                BookmarkAdapter bookmarkAdapter = (BookmarkAdapter) this.target;
                bookmarkAdapter.bookmarks = bookmarkAdapter.getVisibleBookmarks();
                bookmarkAdapter.notifyDataSetChanged();
                break;
            case 2:
                ((SearchRecorder) this.target).recordPending();
                break;
            // The browsing ad is shown for the client's activity only when field c of a_2.a() is
            // true.
            case 3:
                BrowserWebViewClient browserWebViewClient = (BrowserWebViewClient) this.target;
                WebResourceResponse emptyResponse = BrowserWebViewClient.EMPTY_RESPONSE;
                com.bumptech.glide.manager.a_2 tracker = com.bumptech.glide.manager.a_2.a();
                Activity activity = browserWebViewClient.activity;
                if (tracker.c) {
                    AdManager.showWebBrowsingAd(activity);
                    break;
                }
                break;
            case 4:
                ((ShortCutAdapter) this.target).reload();
                break;
            case 5:
                TabCard tabIconUpdater = (TabCard) this.target;
                Bitmap favicon = tabIconUpdater.tab.captureThumbnail();
                // captureThumbnail may return null, and the preview then keeps its old image.
                if (favicon != null) {
                    tabIconUpdater.preview.setImageBitmap(favicon);
                    break;
                }
                break;
            default:
                // Any other id treats target as a Tab. When its banner controller has adsEnabled,
                // the controller is passed to a_2.a().f, and loadBanners runs if that object's c
                // is true. adsEnabled is cleared either way, so a later run skips this block until
                // it is set again.
                StartPageView startPageView = ((Tab) this.target).getSettings();
                if (startPageView != null) {
                    BannerAdsController bannerAdsController = startPageView.adBanner;
                    if (bannerAdsController != null) {
                        if (bannerAdsController.adsEnabled) {
                            com.bumptech.glide.manager.a_2.a().f(bannerAdsController);
                            if (com.bumptech.glide.manager.a_2.a().c) {
                                bannerAdsController.loadBanners();
                            }
                        }
                        bannerAdsController.adsEnabled = false;
                        break;
                    }
                }
                break;
        }
    }
}
