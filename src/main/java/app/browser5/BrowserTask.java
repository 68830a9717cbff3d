/*
 * Runs one small browser job, chosen by kind, on whatever thread executes it. Owner and payload
 * are cast to the types that kind expects, so a mismatched pair fails with ClassCastException only
 * when the task runs. Kind 0 finishes loading shortcut icons for ShortcutManager. Kinds 1 to 4
 * hand a download listener, a referer-tagged request, a playlist or a header request to the tab
 * showing a WebView. Kind 5 applies the popup setting to a new URL, 6 and 7 run scripts, and 8 and
 * every other kind scroll a tab strip to a tab.
 */
package app.browser5;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.bookmarks2.ShortcutItem;
import app.browser.AdaptiveTabsController;
import app.browser.ActionRunnable;
import app.browser.BaseTabsController;
import app.browser.DrawerTabsController;
import app.browser.Tab;
import app.browser4.BrowserChromeClient;
import app.browser4.JsBridge;
import app.browser4.OverrideUrlClient;
import app.browser4.ResourceRequestClient;
import app.common.MainHandler;
import convert.ConvertUtils;
import app.dialog.DialogFactory;
import app.dialog.DownloadSettingsClickListener;
import flags.BitFlags;
import app.inject.ScriptInjector;
import app.inject.ScriptStrings;
import app.popup.PopupClickListener;
import app.screenshot.BitmapFileStore;
import app.store3.Catalog;
import locks.LockRegistry;
import app.text.TextChecks;
import common.Utils;
import downloadui.DownloadTask;
import net.jalvovia.RequestKey;
import playlist.model.GenericMultiPlayList;
import settings2.AppSettings;
import valnonix.apps.vd.R;

public final class BrowserTask implements Runnable {

	/**
	 * Selects the branch in run; any value outside 0 to 8 takes the default branch, which expects
	 * an AdaptiveTabsController owner and a Tab payload.
	 */
	public final int kind;
	public final Object owner;
	public final Object payload;

	public BrowserTask(Object owner, int kind, Object payload) {
		this.kind = kind;
		this.owner = owner;
		this.payload = payload;
	}

	private static String escapeJsString(String value) {
		if (value == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c < 0x20
					|| c == '\u2028' || c == '\u2029') {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	@Override
	public void run() {

		switch (kind) {
			case 0 : {
				ShortcutManager parent = (ShortcutManager) this.owner;
				List<ShortcutItem> copy = (List<ShortcutItem>) this.payload;
				// Icons are read from storage before the lock is taken, so the lock is held only
				// while entries are swapped; items without a label keep their placeholder icon.
				for (ShortcutItem shortcutItem : copy) {
					if (TextChecks.hasText(shortcutItem.label)) {
						shortcutItem.icon = BitmapFileStore.loadBitmap(shortcutItem.label);
					}
				}
				synchronized (LockRegistry.SHORTCUTS) {
					boolean updated = false;
					for (ShortcutItem loaded : copy) {
						// Entries are matched by equals, so one removed from the catalog in the
						// meantime is skipped; pending tasks run only when at least one entry was
						// replaced.
						if (parent.shortcuts.items.contains(loaded)) {
							// replace the stored entry with a copy that carries the loaded icon
							Catalog shortcuts = parent.shortcuts;
							if (shortcuts.items.contains(loaded)) {
								shortcuts.items.remove(loaded);
								shortcuts.items.add(loaded.copy());
							}
							updated = true;
						}
					}
					if (updated) {
						parent.flushPending();
					}
				}
				break;
			}
			case 1 : {
				JsBridge preferences = (JsBridge) this.owner;
				DownloadTask downloadTask = (DownloadTask) this.payload;
				Tab websiteTab = ((BaseTabsController) preferences.config).findTabByView(preferences.webView);
				if (websiteTab != null) {
					websiteTab.setListener(downloadTask);
				}
				break;
			}
			case 2 : {
				JsBridge preferences = (JsBridge) this.owner;
				String oldUrl = (String) this.payload;
				Map<String, String> headers;

				WebView view = preferences.webView;
				String url = view.getUrl();
				// The page now shown becomes the Referer of the new request; with no URL the
				// request carries no headers.
				if (TextChecks.hasText(url)) {
					headers = Collections.singletonMap("Referer", url);
				} else {
					headers = Collections.emptyMap();
				}

				RequestKey request = new RequestKey(oldUrl, headers);
				Tab website = ((BaseTabsController) preferences.config).findTabByView(view);
				if (website != null) {
					website.loadWithListener(view.getUrl(), request);
				}
				break;
			}
			case 3 : {
				JsBridge preferences = (JsBridge) this.owner;
				GenericMultiPlayList newPlayList = (GenericMultiPlayList) this.payload;
				BaseTabsController controller = (BaseTabsController) preferences.config;
				WebView view = preferences.webView;
				Tab website = controller.findTabByView(view);
				if (website != null) {
					website.loadWithFilter(view.getUrl(), newPlayList);
				}
				break;
			}
			case 4 : {
				ResourceRequestClient preferences = (ResourceRequestClient) this.owner;
				RequestKey request = (RequestKey) this.payload;
				// The controller reference may already be cleared, and then nothing loads; the
				// current tab's WebView is looked up again to find the tab that owns it.
				if (preferences.ownerRef.get() != null) {
					BaseTabsController controller = (BaseTabsController) preferences.ownerRef.get();
					Tab website = controller.getCurrentTab();
					if (website != null) {
						WebView webView = website.getWebView();
						Tab websiteTab = controller.findTabByView(webView);
						if (websiteTab != null) {
							websiteTab.loadWithHeaders(webView.getUrl(), request);
						}
					}
				}
				break;
			}
			case 5 : {
				OverrideUrlClient preferences = (OverrideUrlClient) this.owner;
				String newUrl = (String) this.payload;
				BrowserChromeClient client = preferences.chromeClient;
				Context ctx = client.activity;
				// 3 stays the option when the setting cannot be parsed.
				int popupHandlingOption = 3;
				try {
					popupHandlingOption = ConvertUtils.parseOption(
							AppSettings.preferences.getString("browserPopupHandling", ""));
				} catch (Exception e) {
					// an unreadable setting keeps the default handling
				}
				switch (BitFlags.ordinal(popupHandlingOption)) {
					case 1 : {
						BaseTabsController sharedData = (BaseTabsController) client.store;
						boolean incognito = sharedData.isCurrentIncognito();
						if (incognito) {
							// The boolean passed to createTab is the opposite of the incognito
							// state; either way the controller is stopped and ActionRunnable kind
							// 4 is posted to the main thread.
							sharedData.createTab(null, newUrl, false);
							sharedData.onStop();
							MainHandler.post(new ActionRunnable(sharedData, 4));
						} else {
							sharedData.createTab(null, newUrl, true);
							sharedData.onStop();
							MainHandler.post(new ActionRunnable(sharedData, 4));
						}
						com.bumptech.glide.c_2
								.Q(ctx, R.string.browserViewContainerPopUpWindowOpened);
						break;
					}
					case 2 : {
						String filteredText = Utils
								.stripScheme(newUrl);
						// The dialog shows the URL without its scheme, cut to 150 characters plus
						// an ellipsis: a 200-character address shows its first 150 characters
						// followed by ..., while the positive button still receives the full
						// newUrl.
						final String finalUrl = filteredText.length() > 150
								? String.format("%s...", filteredText.substring(0, 150))
								: filteredText;
						DialogFactory.createTwoButtonDialog(ctx,
								ctx.getString(R.string.browserViewContainerPopUpWindowDialogTitle),
								ctx.getString(R.string.browserViewContainerPopUpWindowDialogSummary,
										finalUrl),
								ctx.getString(
										R.string.browserViewContainerPopUpWindowDialogPositiveButton),
								ctx.getString(
										R.string.browserViewContainerPopUpWindowDialogNegativeButton),
								new PopupClickListener(client, 3,
										newUrl),
								new DownloadSettingsClickListener(0))
								.show();
						break;
					}
					case 0 :
					{
						BaseTabsController sharedData = (BaseTabsController) client.store;
						boolean incognito = sharedData.isCurrentIncognito();
						if (incognito) {
							sharedData.openNewTab(newUrl);
						} else {
							sharedData.addTab(newUrl);
						}
						com.bumptech.glide.c_2
								.Q(ctx, R.string.browserViewContainerPopUpWindowOpened);
						break;
					}
					// This option only reports the popup as blocked; ordinals not listed here do
					// nothing.
					case 3 :
						com.bumptech.glide.c_2
								.Q(ctx, R.string.browserViewContainerPopUpWindowBlocked);
				}
				break;
			}
			case 6 : {
				WebView view = (WebView) this.owner;
				String script = (String) this.payload;
				// The escaped script goes inside single quotes after ScriptStrings.scriptFirst,
				// the statement is closed with '); and no result callback is given.
				view.evaluateJavascript(ScriptStrings.scriptFirst + "'" + escapeJsString(script) + "');", null);
				break;
			}
			case 7 : {
				ScriptInjector injector = (ScriptInjector) this.owner;
				WebView webView = (WebView) this.payload;
				String currentUrl = webView.getUrl();
				// Injection runs only when the injector matches the WebView's current URL, and
				// pending is set to true before injectScript is called.
				if (injector.matchesUrl(currentUrl)) {
					injector.pending = true;
					injector.injectScript(webView);
				}
				break;
			}
			case 8 : {
				DrawerTabsController controller = (DrawerTabsController) this.owner;
				Tab website = (Tab) this.payload;
				View view = website.getView();
				int top = view.getTop();
				controller.drawerScroll.smoothScrollTo(0, top);
				break;
			}
			default: {
				AdaptiveTabsController controller = (AdaptiveTabsController) this.owner;
				Tab website = (Tab) this.payload;
				View view = website.getView();
				int orientation = Resources.getSystem()
						.getConfiguration().orientation;
				// 1 is Configuration.ORIENTATION_PORTRAIT, read from the system resources; in
				// portrait the strip scrolls vertically to the tab's top.
				if (orientation == 1) {
					controller.portraitScroll.smoothScrollTo(0, view.getTop());
				} else {
					// center the tab view horizontally
					int centerPos = view.getLeft() + view.getRight();
					// left + right is twice the tab's midpoint, so subtracting the scroller width
					// and halving puts that midpoint mid-screen: left 300, right 500 and width 400
					// give (800 - 400) / 2 = 200.
					centerPos = (centerPos - controller.landscapeScroll.getWidth()) / 2;
					controller.landscapeScroll.smoothScrollTo(centerPos, 0);
				}
			}
		}
	}
}
