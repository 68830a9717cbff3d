/*
 * Handles a WebView's navigation, page-start and page-finish, HTTP auth, renderer-loss and
 * resource-loading callbacks for the browser's tabs. Both shouldOverrideUrlLoading overloads go
 * through handleUrl. handleUrl catches unsupported sites, ad-block subscribe links and UrlPrefixes
 * matches before handing the URL to the download filter. onPageStarted updates the owning tab,
 * search recording, analytics and the AdBlockFilter's last-seen host and URL, then re-dispatches
 * matching RequestKeys queued in pendingRequests. shouldInterceptRequest runs each resource
 * through three block filters, posts UI work through MainHandler, and fetches one embed pattern
 * itself. The public fields are used without null checks, so they must be set before any callback
 * arrives.
 */
package app.browser4;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import config.remote.Callback;
import app.files.TaskRunnable;
import app.logging.BrowserUtils;
import app.webview.ToolbarCallbacks;
import cb.SubscribeInfo;
import app.urls.UrlPrefixes;
import app.browser.BaseTabsController;
import app.browser.Tab;
import app.tasks.TaskHandler;
import ads.AdManager;
import net.jalvovia.FetchResponse;
import net.jalvovia.HttpRequest;
import net.jalvovia.RequestKey;
import app.favicon.AdBlockFilter;
import search.SearchEngine;
import g.AlertDialog;
import input.InputErrorWatcher;
import text.StringUtils;
import fetch.BatchFetchList;
import hj.CacheEntry;
import app.stream.StreamResolver;
import app.analytics.Analytics;
import app.stub.CacheHolder;
import app.intercept.DefaultUrlFilter;
import app.hosts2.HostLists;
import ads.display.GuardedAdDisplayer;
import app.bookmarks.SearchRecorder;
import app.common.MainHandler;
import app.browser5.BrowserTask;
import app.video.sites.SiteRules;
import app.browser.menu2.HttpAuthListener;
import urls.UrlDecoder;
import url.UrlNormalizer;
import ads.AdPlacements;
import app.dialog.DialogActionListener;
import app.dialog.DialogFactory;
import app.dialog.DismissAwareDialogBuilder;
import app.dialog.SimpleClickListener;
import config.remote2.RemoteConfigHolder;
import downloadui.DownloadTask;
import xk.PageObserver;
import app.analytics2.AnalyticsHelper;
import search.SearchDetector;
import zc.ParamExtractor;
import interception.RequestInterceptor;
import interception.ResourceFilter;
import dialogs.ShowListener;
import zc.SubscribeUrlParser;
import app.download6.UnsupportedSites;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import valnonix.apps.vd.R;

public final class BrowserWebViewClient extends WebViewClient {
   /**
    * Returned from shouldInterceptRequest to block a request: a non-null response makes the
    * WebView use it instead of loading the resource, and this one carries a text/plain type with a
    * null data stream.
    */
   public static final WebResourceResponse EMPTY_RESPONSE = new WebResourceResponse("text/plain", "utf-8", null);
   public Activity activity;
   /**
    * Always cast to BaseTabsController to find the tab that owns a given WebView.
    */
   public ToolbarCallbacks tabManager;
   /**
    * Supplies isDownloadNeeded for navigations, and through its extra, source and target fields
    * the three request filters used in shouldInterceptRequest.
    */
   public DownloadTask requestFilters;
   /**
    * primary holds RequestKeys waiting for their page to start; secondary is a Callback whose
    * target is the client that re-dispatches them.
    */
   public TaskHandler pendingRequests;
   public PageObserver pageObserver;
   /**
    * Besides its static shouldBlock check, its url and referrer fields keep the previous page's
    * host and URL so visit logging skips repeats.
    */
   public AdBlockFilter navigationState;
   public SearchRecorder searchRecorder;

   /**
    * Returns true when the URL is consumed here and the WebView must not load it, false to let it
    * load. The checks run in order: unsupported-site message, subscribe link, UrlPrefixes match,
    * then the download filter, which alone decides for every other URL.
    */
   public final boolean handleUrl(WebView view, String url) {
      Context context = view.getContext();
      int messageRes = UnsupportedSites.unsupportedMessageRes(url);
      boolean unsupported;
      // -1 means the URL has no unsupported-site message; any other value is the string resource
      // shown in an info dialog.
      if (messageRes != -1) {
         DialogFactory.createInfoDialog(context, -1, messageRes).show();
         unsupported = true;
      } else {
         unsupported = false;
      }

      Activity activity = this.activity;
      if (unsupported) {
         if (com.bumptech.glide.manager.a_2.a().c) {
            List placements = AdPlacements.placements;
            // The browsing ad appears only when the c flag checked above is true and this
            // remote-config key is enabled.
            if (RemoteConfigHolder.remoteConfig.getBoolean("show_ad_on_not_supported_site_visit_attempt")) {
               AdManager.showWebBrowsingAd(activity);
            }
         }

         this.navigationState.getClass();
         String host = UrlNormalizer.normalizeHost(url);
         // Page-visit analytics for the host and URL fire only when shouldBlock accepts them;
         // either way the navigation is consumed below.
         if (AdBlockFilter.shouldBlock(host, url)) {
            AnalyticsHelper.logPageVisitHostname(host);
            AnalyticsHelper.logPageVisitUrl(url);
         }

         return true;
      }

      // A URL that SubscribeUrlParser recognises opens either the subscribe dialog or an
      // invalid-URL message, and is always consumed.
      if (SubscribeUrlParser.parse(url) != null) {
         SubscribeInfo info;
         if (SubscribeUrlParser.parse(url) != null) {
            String decoded = UrlDecoder.decode(url);
            // The offsets 6, 9, 14 and 17 added below equal the lengths of "title=", "location=",
            // "requiresTitle=" and "requiresLocation=", so ParamExtractor starts right after each
            // "=". A missing key leaves its value empty.
            int titleIndex = decoded.indexOf("title=");
            String requiresLocationValue = "";
            String titleValue;
            if (titleIndex != -1) {
               titleIndex += 6;
               titleValue = ParamExtractor.extractValue(titleIndex, decoded);
            } else {
               titleValue = "";
            }

            int locationIndex = decoded.indexOf("location=");
            String locationValue;
            if (locationIndex != -1) {
               locationIndex += 9;
               locationValue = ParamExtractor.extractValue(locationIndex, decoded);
            } else {
               locationValue = "";
            }

            int requiresTitleIndex = decoded.indexOf("requiresTitle=");
            String requiresTitleValue;
            if (requiresTitleIndex != -1) {
               requiresTitleIndex += 14;
               requiresTitleValue = ParamExtractor.extractValue(requiresTitleIndex, decoded);
            } else {
               requiresTitleValue = "";
            }

            int requiresLocationIndex = decoded.indexOf("requiresLocation=");
            if (requiresLocationIndex != -1) {
               requiresLocationIndex += 17;
               requiresLocationValue = ParamExtractor.extractValue(requiresLocationIndex, decoded);
            }

            info = new SubscribeInfo(titleValue, locationValue, requiresTitleValue, requiresLocationValue);
         } else {
            info = new SubscribeInfo(1);
         }

         // Title and location must be present; the two "requires" values must be both set or both empty
         if (!((String)info.title).isEmpty() && !((String)info.url).isEmpty()
               && !(((String)info.requiresTitle).isEmpty() ^ ((String)info.requiresLocation).isEmpty())) {
            String name;
            switch(info.type) {
            case 1:
               name = (String)info.title;
               break;
            default:
               name = (String)info.title;
               break;
            }

            String location = (String)info.url;
            String requiresTitle = (String)info.requiresTitle;
            String requiresLocation = (String)info.requiresLocation;
            // The name and URL fields are prefilled from the link, and each field gets an
            // InputErrorWatcher bound to its TextInputLayout.
            DismissAwareDialogBuilder builder = new DismissAwareDialogBuilder(activity);
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.adblock_dialog_subscribe, null);
            TextInputLayout nameLayout = (TextInputLayout)dialogView.findViewById(R.id.nameInputLayout);
            TextInputLayout urlLayout = (TextInputLayout)dialogView.findViewById(R.id.urlInputLayout);
            EditText nameText = (EditText)nameLayout.findViewById(R.id.name);
            EditText urlText = (EditText)urlLayout.findViewById(R.id.url);
            nameText.setText(name);
            nameText.addTextChangedListener(new InputErrorWatcher(nameLayout, 1));
            urlText.setText(location);
            urlText.addTextChangedListener(new InputErrorWatcher(urlLayout, 1));
            builder.setTitle(R.string.adBlockSubscribeDialogTitle);
            builder.redrawOnDismiss = true;
            builder.setView(dialogView);
            builder.setPositiveButton(R.string.adBlockSubscribeDialogPositiveButton, new SimpleClickListener(0));
            builder.setNegativeButton(R.string.adBlockSubscribeDialogNegativeButton, new SimpleClickListener(0));
            AlertDialog dialog = builder.create();
            // ShowListener receives the dialog, both fields with their layouts and the two
            // requires values; it is attached before show(), so it runs when the dialog appears.
            dialog.setOnShowListener(new ShowListener(dialog, nameText, nameLayout, urlText, urlLayout, requiresTitle, requiresLocation, 0));
            dialog.show();
         } else {
            // When any of the checks above fails, the invalid-URL message string is passed to
            // c_2.R with the activity instead of opening the dialog.
            com.bumptech.glide.c_2.R(1, activity, StringUtils.getString(R.string.adBlockFailedToSubscribeInvalidUrlMsg));
         }

         return true;
      }

      // A URL starting with any UrlPrefixes entry is consumed after a StreamResolver.buildUrl("m")
      // call; the first matching prefix ends the scan.
      for (String prefix : (List<String>)UrlPrefixes.prefixes) {
         if (url.startsWith(prefix)) {
            StreamResolver.buildUrl("m");
            return true;
         }
      }

      // Every remaining URL is judged by the download filter, which gets the target URL and the
      // page currently loaded in the view.
      return this.requestFilters.isDownloadNeeded(url, view.getUrl());
   }

   @Override
   public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
      // Reloads leave the tab's stored URL alone; only new history entries are pushed to the tab
      // that owns this WebView, if there is one.
      if (!isReload) {
         Tab tab = ((BaseTabsController)this.tabManager).findTabByView(view);
         if (tab != null) {
            tab.updateUrl(url);
         }
      }

   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      this.pageObserver.onFinished(view);
   }

   @Override
   public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      BaseTabsController controller = (BaseTabsController)this.tabManager;
      Tab tab = controller.findTabByView(view);
      if (tab != null) {
         tab.openUrl(url);
         // Visibility is updated only for the tab on screen, so pages loading in background tabs
         // don't change it.
         if (controller.getCurrentTab() == tab) {
            controller.updateVisibility(tab, url);
         }
      }

      SearchRecorder recorder = this.searchRecorder;
      if (recorder.isActive()) {
         recorder.record(url);
      }

      this.pageObserver.onStarted(url);
      // filter.url and filter.referrer still hold the previous page's host and URL here and are
      // overwritten only after logging. For example, going from a.example/x to a.example/y logs
      // the new URL but not the hostname again.
      AdBlockFilter filter = this.navigationState;
      filter.getClass();
      String host = UrlNormalizer.normalizeHost(url);
      if (AdBlockFilter.shouldBlock(host, url)) {
         // Search-result pages log the query as a site_search event instead of logging a page
         // visit.
         if (SearchDetector.isSearchUrl(url)) {
            Iterator iterator = SearchDetector.registry.engines.iterator();
            String query;
            // The first engine whose isSearchResultUrl accepts the URL supplies the query; if no
            // engine does, the query stays "" and nothing is logged.
            while (true) {
               if (!iterator.hasNext()) {
                  query = "";
                  break;
               }

               SearchEngine engine = (SearchEngine)iterator.next();
               if (!engine.isSearchResultUrl(url)) {
                  continue;
               }

               // Each engine type names its query parameter: type 1 reads "word", type 5 reads
               // "p", any type outside 0 to 5 reads "text", and types 0, 2, 3 and 4 read "q".
               switch(engine.engineType) {
               case 0:
                  query = BrowserUtils.getQueryParameter(url, "q");
                  break;
               case 1:
                  query = BrowserUtils.getQueryParameter(url, "word");
                  break;
               case 2:
                  query = BrowserUtils.getQueryParameter(url, "q");
                  break;
               case 3:
                  query = BrowserUtils.getQueryParameter(url, "q");
                  break;
               case 4:
                  query = BrowserUtils.getQueryParameter(url, "q");
                  break;
               case 5:
                  query = BrowserUtils.getQueryParameter(url, "p");
                  break;
               default:
                  query = BrowserUtils.getQueryParameter(url, "text");
                  break;
               }
               break;
            }

            // The decoded query is shortened by AnalyticsHelper.truncate and sent only when the
            // event tracker is enabled.
            if (query.length() > 0) {
               String decodedQuery = UrlDecoder.decode(query);
               if (Analytics.eventTracker.isEnabled()) {
                  Bundle bundle = new Bundle();
                  bundle.putString("query", AnalyticsHelper.truncate(decodedQuery));
                  Analytics.logEvent(bundle, "site_search");
               }
            }
         } else {
            if (!host.equals(filter.url)) {
               AnalyticsHelper.logPageVisitHostname(host);
            }

            if (!url.equals(filter.referrer)) {
               AnalyticsHelper.logPageVisitUrl(url);
            }
         }
      }

      filter.url = host;
      filter.referrer = url;
      TaskHandler pending = this.pendingRequests;
      // Each pending key whose URL equals the page now starting is posted in mode 1 to the client
      // held by pending.secondary. The list is cleared after the loop, because clearing it inside
      // the loop would break the iteration, so keys that don't match are dropped too.
      for (RequestKey key : (List<RequestKey>)pending.primary) {
         if (key.url.equals(url)) {
            BrowserWebViewClient client = (BrowserWebViewClient)((Callback)pending.secondary).target;
            client.getClass();
            MainHandler.post(new DispatchTask(client, null, key, view, 1));
         }
      }

      ((List)pending.primary).clear();
      if (com.bumptech.glide.manager.a_2.a().c) {
         ((GuardedAdDisplayer)AdManager.getInterstitialAds()).onPause();
      }

      com.bumptech.glide.manager.a_2 adState = com.bumptech.glide.manager.a_2.a();
      Activity activity = this.activity;
      if (adState.c) {
         AdManager.showWebBrowsingAd(activity);
      }
   }

   @Override
   public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
      Activity activity = this.activity;
      DismissAwareDialogBuilder builder = new DismissAwareDialogBuilder(activity);
      View dialogView = LayoutInflater.from(activity).inflate(R.layout.browser_vc_dialog_http_auth, null);
      EditText usernameText = (EditText)dialogView.findViewById(R.id.username);
      EditText passwordText = (EditText)dialogView.findViewById(R.id.password);
      builder.setTitle(R.string.browserViewContainerHttpAuthDialogTitle);
      // The summary string formats the requesting host and realm into the dialog message.
      String summary = activity.getString(R.string.browserViewContainerHttpAuthDialogSummary, host, realm);
      builder.params.message = summary;
      builder.redrawOnDismiss = true;
      builder.setView(dialogView);
      // The HttpAuthHandler is handed to both button listeners; the positive one also receives the
      // username and password fields.
      builder.setPositiveButton(R.string.browserViewContainerHttpAuthDialogPositiveButton, new HttpAuthListener(handler, usernameText, passwordText));
      builder.setNegativeButton(R.string.browserViewContainerHttpAuthDialogNegativeButton, new DialogActionListener(4, handler));
      builder.create().show();
   }

   @Override
   public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
      // Returning true tells the WebView the app has dealt with the lost renderer; delegating to
      // super returns false, after which the system ends the app process.
      if (Analytics.eventTracker.isEnabled()) {
         Analytics.logEvent(new Bundle(), "render_process_gone");
      }

      BaseTabsController controller = (BaseTabsController)this.tabManager;
      Tab tab = controller.findTabByView(view);
      if (tab != null) {
         tab.releaseWebView();
      }

      // A renderer that was killed without crashing, while at most one tab remains, is not
      // recovered.
      if (!detail.didCrash() && controller.tabs.size() <= 1) {
         StreamResolver.buildUrl("m");
         return super.onRenderProcessGone(view, detail);
      }

      // The tab is looked up again after releaseWebView. The loss counts as handled only if
      // saveState succeeds, and for the visible tab the container is refilled with the tab's
      // WebView so the dead view isn't left on screen.
      Tab goneTab = controller.findTabByView(view);
      boolean isCurrent = goneTab == controller.getCurrentTab();
      if (goneTab != null && goneTab.saveState()) {
         if (isCurrent) {
            ViewGroup container = controller.webViewContainer;
            container.removeAllViews();
            container.addView(goneTab.getWebView());
         }

         StreamResolver.buildUrl("m");
         return true;
      }

      StreamResolver.buildUrl("m");
      return super.onRenderProcessGone(view, detail);
   }

   @Override
   public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
      // WebView calls this off the UI thread, so every UI side effect below is posted through
      // MainHandler.
      String url = request.getUrl().toString();
      PageObserver observer = this.pageObserver;
      String previousUrl = observer.getCurrentHost();
      List batchEntries = BatchFetchList.entries;
      // Batch-fetch URLs from a listed host post TaskRunnable mode 3; the request itself still
      // goes on through the filters below.
      if (url.contains("/batch_fetch_web/") && StringUtils.matchesAny(BrowserUtils.getUrlHost(url), (List)BatchFetchList.hosts)) {
         MainHandler.post(new TaskRunnable(3, this));
      }

      List prefixes = UrlPrefixes.prefixes;
      // A CDN mp4 path, or any URL containing a HostLists entry, posts a mode-6 BrowserTask
      // carrying the request URL.
      if (url.contains("fbcdn.net/v/") && url.contains(".mp4?") || StringUtils.containsAny(url, (List)HostLists.hosts)) {
         MainHandler.post(new BrowserTask(view, 6, url));
      }

      // previousUrl was read before this refresh and pageUrl is read after it, so the dispatch
      // below gets the earlier host while the filters compare against the refreshed URL.
      observer.refresh(view);
      String pageUrl = observer.getCurrentUrl();
      DownloadTask filters = this.requestFilters;
      StreamResolver resolver = (StreamResolver)filters.extra;
      Uri requestUrl = request.getUrl();
      resolver.getClass();
      // A request goes through only if StreamResolver and both the RequestInterceptor and
      // ResourceFilter filters decline to block it; a block by any one of them returns
      // EMPTY_RESPONSE.
      if (!StreamResolver.shouldBlockRequest(requestUrl, pageUrl) && !((RequestInterceptor)filters.source).requestFilter.shouldBlock(request, pageUrl) && !((ResourceFilter)filters.target).requestFilter.shouldBlock(request, pageUrl)) {
         RequestKey key = new RequestKey(request);
         // Every request that is let through is posted as a mode-0 DispatchTask together with the
         // host seen before the refresh.
         MainHandler.post(new DispatchTask(this, previousUrl, key, view, 0));
         CacheEntry cacheEntry = CacheHolder.entry;
         // Only autoplay embed URLs of one video host are fetched here. Every other allowed
         // request returns null, and the WebView then loads it itself.
         boolean autoplayEmbed = url.contains("ok.ru/videoembed/") && url.contains("autoplay=1");
         String charset = null;
         WebResourceResponse response = null;
         if (autoplayEmbed) {
            // The request is rewritten with SiteRules.RULES and fetched on this background thread
            // through DefaultUrlFilter. On IOException the error is logged and null is returned,
            // so the WebView loads the original request.
            RequestKey rewritten = com.bumptech.glide.c_2.F(new RequestKey(request), "c", SiteRules.RULES);
            Pair pair;
            try {
               HttpRequest httpRequest = new DefaultUrlFilter();
               httpRequest.setUrl(rewritten.url);
               httpRequest.headers = rewritten.headers;
               FetchResponse fetchResponse = httpRequest.execute();
               pair = Pair.create(fetchResponse, fetchResponse.getInputStream());
            } catch (IOException e) {
               BrowserUtils.logThrowable(e);
               String failedUrl = rewritten.url;
               StreamResolver.buildUrl("m");
               pair = null;
            }

            if (pair != null) {
               String mimeType = ((FetchResponse)pair.first).getContentType();
               String contentType = ((FetchResponse)pair.first).connection.getContentType();
               if (contentType != null) {
                  // The charset is read from the raw Content-Type header. For "text/html;
                  // charset=utf-8", indexOf gives 11, and adding 8 gives 19, the "u" just past
                  // "=". The value is then the substring between the skipWhitespace and skipToken
                  // indices; with no "charset=", or start not before end, it stays null.
                  int index = contentType.indexOf("charset=");
                  if (index != -1) {
                     index += 8;
                     int start = StringUtils.skipWhitespace(index, contentType);
                     int end = StringUtils.skipToken(start, contentType);
                     if (start < end) {
                        charset = contentType.substring(start, end);
                     }
                  }
               }

               InputStream stream = (InputStream)pair.second;
               response = new WebResourceResponse(mimeType, charset, stream);
            }
         }

         return response;
      }

      return EMPTY_RESPONSE;
   }

   /**
    * Both overloads route to handleUrl, so the String callback and the WebResourceRequest callback
    * treat a URL the same way.
    */
   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      return this.handleUrl(view, url);
   }

   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      return this.handleUrl(view, request.getUrl().toString());
   }
}
