/*
 * Opens the app's main activity straight onto the browser through Robolectric and hands tests the
 * browser, its tab controller, the current tab and the current WebView's shadow. open() writes the
 * accepted policy version, launches the activity with the browser start extra and idles. Only then
 * does the constructor read the content fragment, which must exist by that point. Static helpers
 * set preferences, drain the main looper and search view trees. go() and load() act as the user
 * typing an address and the page reporting its load, each ending with idle() so posted work is
 * done when they return.
 */
package app.browser2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.webkit.WebView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import app.browser.BaseTabsController;
import app.browser.Tab;
import app.main.AppStartFragment;
import app.main.MasterFragment;
import settings2.AppSettings;
import valnonix.apps.vd.activity.MasterActivity;

/**
 * The browser screen as a user reaches it: the app is started (policy already accepted), the main
 * screen shows the browser, and the tests act on its tabs, toolbar and pages. WebView loads no
 * page under Robolectric: a test hands the tab's clients what a page would send.
 */
public final class BrowserScreen {
    public final ActivityController<MasterActivity> controller;
    public final MasterActivity activity;
    public final BrowserViewContainer browser;

    private BrowserScreen(ActivityController<MasterActivity> controller) {
        this.controller = controller;
        MasterActivity activity = controller.get();
        this.activity = activity;
        // The remote variant "DRAWER" other than 1 starts on the browser alone (AppStartFragment).
        Object content = activity.contentFragment;
        // The content fragment is either an AppStartFragment, whose appSettings field is the
        // browser, or a MasterFragment whose browserView delegate is cast. Any other fragment type
        // fails here with a ClassCastException.
        this.browser = content instanceof AppStartFragment ? ((AppStartFragment) content).appSettings
                : (BrowserViewContainer) ((MasterFragment) content).browserView.delegate;
    }

    /** Sets a preference as the settings screen would (before the start when it matters then). */
    public static void pref(String key, Object value) {
        // Booleans and Integers keep their types. Anything else, a Long included, is stored as its
        // String.valueOf text, so passing "2" makes a string preference. commit() writes
        // synchronously, so an open() right after reads the value.
        android.content.SharedPreferences.Editor editor = AppSettings.preferences.sharedPreferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.commit();
    }

    public static BrowserScreen open() {
        pref("currentAcceptedPolicyVersion", 2);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .putExtra("APP_START_VIEW", "SHOW_BROWSER_VIEW_PARAM");
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the content fragment is attached before the constructor reads it.
        ActivityController<MasterActivity> controller = Robolectric.buildActivity(MasterActivity.class, intent).setup();
        idle();
        return new BrowserScreen(controller);
    }

    public static void idle() {
        // Robolectric's main looper is paused. idleFor moves its clock 500 ms ahead and runs tasks
        // due by then, delayed posts included, and idleMainLooper then runs whatever has become
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ShadowLooper.idleMainLooper();
    }

    public BaseTabsController tabs() {
        return browser.tabManager;
    }

    public Tab tab() {
        return tabs().getCurrentTab();
    }

    public WebView webView() {
        return tab().getWebView();
    }

    public ShadowWebView page() {
        return shadowOf(webView());
    }

    /** Types into the current tab's address field and submits it (the keyboard's Go). */
    public void go(String text) {
        tab().urlEdit.setText(text);
        tab().urlEdit.submit();
        idle();
    }

    /** What a page would report while loading url: started, then finished. */
    public void load(String url) {
        WebView view = webView();
        // The calls go to the WebViewClient the app installed on the tab, in the order a real load
        // reports them: started, history update, finished.
        page().getWebViewClient().onPageStarted(view, url, null);
        page().getWebViewClient().doUpdateVisitedHistory(view, url, false);
        page().getWebViewClient().onPageFinished(view, url);
        idle();
    }

    /** The first ListView in view's tree (a dialog's rows). */
    public static ListView list(View view) {
        // Depth-first search; returns the first ListView found, or null when the tree has none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
