/*
 * Drives the app's launch under Robolectric as a manual run, not an assertion test: system
 * properties choose the start view and an optional URL, and each stage dumps the visible views to
 * standard output. start builds the launcher intent, sets up MasterActivity, and calls Start.idle
 * after each step before the screen is read. The two print methods walk the window's view tree
 * depth first and share one StringBuilder, so a whole screen goes out in a single println.
 */
package valnonix.apps.vd;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.browser2.BrowserViewContainer;
import app.main.MasterFragment;
import app.main.PolicyAcceptFragment;
import valnonix.apps.vd.activity.MasterActivity;

/**
 * The app's start under Robolectric: MyApplication (the manifest's application) is created, then
 * MasterActivity is launched as the launcher would, optionally with a start view
 * (-Dview=SHOW_BROWSER_VIEW_PARAM|SHOW_FILE_VIEW_PARAM|SHOW_DOWNLOAD_VIEW_PARAM), and what the
 * screen shows is printed: its visible texts and controls. On a first start the privacy policy
 * comes first; it is accepted as a user would, and the main screen is printed. A URL (-Durl=...)
 * is then sent as the app's SHOW_WEB_BROWSER_MSG, opens in the current tab (the page's client is
 * told what the page would report, as WebView loads nothing here) and the screen is printed again.
 * Run: mvn -q test -Dtest=StartApp [-Durl=https://example.org/] [-Dview=SHOW_DOWNLOAD_VIEW_PARAM]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // The intent has the launcher's own shape, so the activity starts as it would from the
        // home screen.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        String view = System.getProperty("view");
        // An empty -Dview= counts as no property, so the intent then carries no APP_START_VIEW
        // extra at all.
        if (view != null && !view.isEmpty()) {
            intent.putExtra("APP_START_VIEW", view);
        }
        // setup takes the activity through create, start and resume, and makes it visible, before
        // returning.
        ActivityController<MasterActivity> controller = Robolectric.buildActivity(MasterActivity.class, intent).setup();
        Start.idle();
        MasterActivity activity = controller.get();
        print(activity);
        // The accept click runs only when the policy fragment holds the content; otherwise the
        // screen is printed just once before the URL step.
        if (activity.contentFragment instanceof PolicyAcceptFragment) {
            activity.findViewById(R.id.acceptButton).performClick();
            Start.idle();
            print(activity);
        }
        String url = System.getProperty("url");
        if (url != null && !url.isEmpty()) {
            // The URL goes in through the app's own local broadcast rather than a direct call, so
            // the app's message handling is what opens it.
            app.player4.ColorAttributes.sendLocalBroadcast(new Intent("SHOW_WEB_BROWSER_MSG").putExtra("URL_PARAM", url));
            Start.idle();
            // Both casts hold only once the content fragment is a MasterFragment whose browser
            // view delegates to a BrowserViewContainer; if the policy screen were still showing,
            // this would throw ClassCastException.
            BrowserViewContainer browser = (BrowserViewContainer) ((MasterFragment) activity.contentFragment).browserView.delegate;
            WebView page = browser.tabManager.getCurrentTab().getWebView();
            // The callbacks go in the order a load reports them: started, history updated,
            // finished. The false given to doUpdateVisitedHistory marks the visit as a new entry,
            // not a reload.
            shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
            shadowOf(page).getWebViewClient().doUpdateVisitedHistory(page, url, false);
            shadowOf(page).getWebViewClient().onPageFinished(page, url);
            Start.idle();
            print(activity);
        }
    }

    /**
     * The decor view is the window's root, so everything in the activity's window is walked;
     * dialogs have windows of their own and are not printed.
     */
    private static void print(MasterActivity activity) {
        View root = activity.getWindow().getDecorView();
        assertNotNull(root);
        StringBuilder out = new StringBuilder("Screen of ").append(activity.getClass().getSimpleName()).append(":\n");
        print(root, 0, out);
        System.out.println(out);
    }

    /**
     * Depth-first walk. A view that is INVISIBLE or GONE is skipped together with its whole
     * subtree. A view is printed when it has text or is a control: controls get their class name
     * in brackets, compound buttons add (on) or (off), and each level indents by two spaces.
     * Example: a clickable ImageButton described as "Menu", two levels below the root, prints as "
     * [ImageButton] Menu".
     */
    private static void print(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? String.valueOf(((TextView) view).getText()) : "";
        CharSequence description = view.getContentDescription();
        boolean control = view.isClickable() || view instanceof CompoundButton;
        // A control without text falls back to its content description, so icon buttons still show
        // a label; a plain view's description is never used.
        if (text.isEmpty() && control && description != null) {
            text = description.toString();
        }
        // A clickable view with neither text nor description still prints as a bare "[ClassName]"
        // line, so every control is listed.
        if (!text.isEmpty() || control) {
            out.append("  ".repeat(depth)).append(control ? "[" + view.getClass().getSimpleName() + "] " : "").append(text);
            if (view instanceof CompoundButton) {
                out.append(((CompoundButton) view).isChecked() ? " (on)" : " (off)");
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
