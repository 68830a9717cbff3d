package app.browser2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.browser3.SuggestionAdapter;
import app.browser3.SuggestionItem;

/** The address bar: an address loads, other text searches with the chosen engine, typing suggests visited pages. */
@RunWith(RobolectricTestRunner.class)
public class UrlBarTest {

    @Test
    public void addressLoadsOtherTextSearchesAndTypingSuggestsVisitedPages() throws Exception {
        BrowserScreen screen = BrowserScreen.open();
        // The first start chose the engine of the device's language; the user picks another.
        BrowserScreen.pref("browserSearchEngine", "DUCKDUCKGO");

        screen.go("example.org");
        assertEquals("https://example.org", screen.page().getLastLoadedUrl());
        screen.load("https://example.org");

        screen.go("cat videos");
        assertEquals("https://duckduckgo.com/?q=cat+videos", screen.page().getLastLoadedUrl());

        // Text with a dot is filtered locally (no engine request): the visited page is offered.
        ViewGroup container = (ViewGroup) screen.browser.urlBarController.primary;
        SuggestionAdapter adapter = (SuggestionAdapter) ((RecyclerView) container.getChildAt(0)).getAdapter();
        screen.tab().urlEdit.setText("example.o");
        for (int i = 0; i < 50 && adapter.suggestions.isEmpty(); i++) {
            Thread.sleep(20);
            BrowserScreen.idle();
        }
        assertEquals(View.VISIBLE, container.getVisibility());
        boolean offered = false;
        for (Object item : adapter.suggestions) {
            offered |= ((SuggestionItem) item).url.equals("https://example.org");
        }
        assertTrue(offered);
    }
}
