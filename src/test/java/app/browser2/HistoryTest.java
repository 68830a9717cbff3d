/*
 * Checks browsing history through the history manager's stored items after simulated visits. A
 * normal page is kept, while a search results page and incognito visits are not. With a size limit
 * of two, the oldest entry falls out. Each visit is the typed text submitted, then the page's load
 * callbacks for the given URL.
 */
package app.browser2;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bookmarks2.AutoCompleteItem;
import app.browser5.ServiceLocator;
import valnonix.apps.vd.R;

/** History: loaded pages are recorded, not in incognito tabs nor search results, and only the newest browserHistorySize stay. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private static List<String> history() {
        List<String> urls = new ArrayList<>();
        // Keys are sorted so the assertions compare contents only, whatever order the manager
        // keeps.
        for (Object item : ServiceLocator.getHistoryManager().history.items) {
            urls.add(((AutoCompleteItem) item).key);
        }
        urls.sort(null);
        return urls;
    }

    private static void visit(BrowserScreen screen, String text, String url) {
        screen.go(text);
        screen.load(url);
    }

    @Test
    public void pagesAreRecordedAndTrimmed() {
        // Written before open() so the limit is in place from the start; it is stored as the
        // string "2".
        BrowserScreen.pref("browserHistorySize", "2");
        BrowserScreen screen = BrowserScreen.open();
        // Set after open() and before the search visit, so the results URL below belongs to the
        // chosen engine and is not recorded.
        BrowserScreen.pref("browserSearchEngine", "GOOGLE");

        visit(screen, "a.example", "https://a.example");
        visit(screen, "cat videos", "https://www.google.com/search?q=cat+videos");
        visit(screen, "b.example", "https://b.example");
        assertEquals(List.of("https://a.example", "https://b.example"), history());

        screen.browser.accept(R.id.addIncognitoTab);
        BrowserScreen.idle();
        visit(screen, "secret.example", "https://secret.example");
        assertEquals(List.of("https://a.example", "https://b.example"), history());

        screen.browser.accept(R.id.addTab);
        BrowserScreen.idle();
        visit(screen, "c.example", "https://c.example");
        // Three normal visits against a limit of two: a.example, the oldest, is dropped and the
        // incognito page never appears.
        assertEquals(List.of("https://b.example", "https://c.example"), history());
    }
}
