/*
 * Runs one session on the browser screen. The start page from preferences loads at open, and
 * toolbar actions call reload, back, forward and home on the WebView. A renderer crash is reported
 * to the tab's WebViewClient, and touches sent to the page's swipe listener move the toolbar's top
 * margin. ShadowWebView counts invocations, so the checks compare counts or the last loaded URL.
 */
package app.browser2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.browser4.SwipeTouchListener;
import browserview.BrowserWebView;
import valnonix.apps.vd.R;

/** Back, forward, refresh and home on the browser screen; the toolbar slides with the page; a dead renderer's tab is rebuilt. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void navigationToolbarAndRendererLoss() {
        BrowserScreen.pref("browserStartPage", "https://start.example/");
        BrowserScreen screen = BrowserScreen.open();
        assertEquals("https://start.example/", screen.page().getLastLoadedUrl());

        screen.go("example.org");
        screen.load("https://example.org");
        // The count is read first because earlier steps may already have reloaded; the action must
        // add exactly one.
        int reloads = screen.page().getReloadInvocations();
        screen.browser.accept(R.id.refresh);
        assertEquals(reloads + 1, screen.page().getReloadInvocations());
        // Two history entries give the shadow somewhere to go back to; the next call must report
        // true and cause exactly one goBack.
        screen.page().pushEntryToHistory("https://start.example/");
        screen.page().pushEntryToHistory("https://example.org");
        assertTrue(screen.browser.e());
        assertEquals(1, screen.page().getGoBackInvocations());
        screen.browser.accept(R.id.forward);
        assertEquals(1, screen.page().getGoForwardInvocations());
        screen.browser.accept(R.id.home);
        // Home loads the address from the "browserStartPage" preference set above.
        assertEquals("https://start.example/", screen.page().getLastLoadedUrl());

        // The renderer of the shown tab crashed: the tab gets a new WebView in the same place.
        WebView dead = screen.webView();
        // Returning true from onRenderProcessGone tells the platform the app has handled the lost
        // renderer.
        boolean handled = screen.page().getWebViewClient().onRenderProcessGone(dead, new RenderProcessGoneDetail() {
            @Override
            public boolean didCrash() {
                return true;
            }

            @Override
            public int rendererPriorityAtExit() {
                return 0;
            }
        });
        BrowserScreen.idle();
        assertTrue(handled);
        WebView fresh = screen.webView();
        assertNotSame(dead, fresh);
        // The replacement WebView must be the tab's and sit at child 0 of the container, where the
        // dead one was.
        assertSame(fresh, screen.tabs().webViewContainer.getChildAt(0));

        // Dragging the page up slides the toolbar away.
        BrowserWebView page = (BrowserWebView) screen.webView();
        View toolbar = (View) screen.activity.toolbarProgressIndicator.a;
        // No layout pass runs, so the toolbar is measured by hand, 480 wide exactly and
        // unconstrained in height, to have a size for the slide.
        toolbar.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        long now = SystemClock.uptimeMillis();
        // Down at y 600, then a move to y 300: a 300 px upward drag.
        page.swipeListener.onTouch(page, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 600, 0));
        page.swipeListener.onTouch(page, MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        int margin = ((ViewGroup.MarginLayoutParams) toolbar.getLayoutParams()).topMargin;
        // A negative top margin means the toolbar has moved up out of view.
        assertTrue(margin < 0);

        // Dragging down 20 past the slop, in two moves, brings it back by 20.
        int slop = SwipeTouchListener.TOUCH_SLOP;
        page.swipeListener.onTouch(page, MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_DOWN, 100, 300, 0));
        // With slop S, the moves reach 300+S+10 and 300+S+20. Only the 20 px beyond the slop moves
        // the toolbar, so the margin grows by exactly 20.
        page.swipeListener.onTouch(page, MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_MOVE, 100, 300 + slop + 10, 0));
        page.swipeListener.onTouch(page, MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_MOVE, 100, 300 + slop + 20, 0));
        assertEquals(margin + 20, ((ViewGroup.MarginLayoutParams) toolbar.getLayoutParams()).topMargin);
    }
}
