/*
 * Routes a string to one of three actions, picked by an integer mode set at construction. For a
 * HomeFragment target it either opens the text as a URL or search, or shows an unsupported-site
 * dialog. For a BrowserViewContainer it scrolls the current tab to the top, and for a
 * StartPageView it hides the URL edit field. The typed constructors pair each target class with
 * its mode, and the two-argument constructor leaves that pairing to the caller. accept casts
 * target according to mode, so the two must agree or the cast throws.
 */
package app.files;

import android.app.Activity;
import android.content.Context;

import app.analytics2.AnalyticsHelper;
import app.browser.Tab;
import app.browser2.BrowserViewContainer;
import app.browser2.StartPageView;
import app.dialog.DialogFactory;
import app.download6.UnsupportedSites;
import app.favicon.AdBlockFilter;
import app.logging.BrowserUtils;

import ads.AdConfig;

import callbacks.StringCallback;

import config.remote2.RemoteConfigHolder;

import ads.AdManager;

import text.StringUtils;

import search.SearchResolver;

import url.UrlNormalizer;

import java.util.List;

public final class ActionCallback implements StringCallback {
    public final Object target;
    /**
     * Public and not final, so changing it after construction changes which cast accept applies to
     * target.
     */
    public int mode;

    /**
     * Any mode other than 0 or 1 takes the default branch, which casts target to StartPageView.
     */
    public ActionCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    public ActionCallback(HomeFragment homeFragment) {
        mode = 0;
        this.target = homeFragment;
    }

    public ActionCallback(StartPageView srEntity) {
        mode = 2;
        target = srEntity;
    }

    public ActionCallback(BrowserViewContainer browserViewContainer) {
        mode = 1;
        target = browserViewContainer;
    }

    @Override
    public final void accept(String query) {
        switch (mode) {
            case 0:
                // Text with no protocol but with a dot, such as example.com, is passed through
                // withScheme before the unsupported-site check; plain words stay as typed.
                if (!StringUtils.hasText(BrowserUtils.getProtocol(query)) && query.contains(".")) {
                    query = BrowserUtils.withScheme(query);
                }
                HomeFragment homeFragment = (HomeFragment) target;
                Context context = homeFragment.z();
                // -1 means no message; any other value is shown as an info dialog, and this branch
                // then never loads the URL.
                int messageRes = UnsupportedSites.unsupportedMessageRes(query);
                if (messageRes != -1) {
                    DialogFactory.createInfoDialog(context, -1, messageRes).show();
                    // Show an ad after an attempt to visit an unsupported site
                    com.bumptech.glide.manager.a_2 manager = com.bumptech.glide.manager.a_2.a();
                    Activity activity = homeFragment.y();
                    // The ad appears only when both manager.c and the remote flag are true.
                    if (manager.c) {
                        List locations = AdConfig.ALL_LOCATIONS;
                        if (RemoteConfigHolder.remoteConfig.getBoolean("show_ad_on_not_supported_site_visit_attempt")) {
                            AdManager.showWebBrowsingAd(activity);
                        }
                    }
                    Object domains = AdBlockFilter.blockedDomains;
                    String hostName = UrlNormalizer.normalizeHost(query);
                    // Host and URL are logged only when shouldBlock returns true for them.
                    if (AdBlockFilter.shouldBlock(hostName, query)) {
                        AnalyticsHelper.logPageVisitHostname(hostName);
                        AnalyticsHelper.logPageVisitUrl(query);
                    }
                } else {
                    // For example, cats has no protocol and no dot, so it is replaced by the
                    // resolver's result; empty text is loaded unchanged.
                    if (query.length() > 0 && !StringUtils.hasText(BrowserUtils.getProtocol(query)) && !query.contains(".")) {
                        SearchResolver resolver = SearchResolver.getInstance();
                        query = resolver.resolve(query);
                    }
                    homeFragment.tabManager.loadUrlInCurrentTab(query);
                }
                break;
            case 1:
                // With no current tab nothing happens.
                Tab currentTab = ((BrowserViewContainer) target).tabManager.getCurrentTab();
                if (currentTab != null) {
                    currentTab.scrollToTop();
                }
                break;
            default:
                ((StartPageView) target).setUrlEditVisible(false);
                break;
        }
    }
}
