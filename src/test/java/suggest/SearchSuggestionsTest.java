/*
 * Each test runs suggest tasks synchronously by calling doInBackground, with a RequestProvider
 * whose requests are redirected to a LocalServer. The returned list is compared with the canned
 * answer. Because the server records every request in order, the URL each task built can be
 * checked afterwards. A null result is the expected outcome for answers that are mismatched,
 * failed or unreadable.
 */
package suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import app.search.suggest.FallbackSuggestTask;
import app.search.suggest.FirstEngineSuggestTask;
import app.search.suggest.FourthEngineSuggestTask;
import app.search.suggest.SecondEngineSuggestTask;
import app.search.suggest.SharedEngineSuggestTask;
import app.search.suggest.SixthEngineSuggestTask;
import net.jalvovia.HttpRequest;
import net.jalvovia.RequestProvider;
import testing.LocalServer;

/**
 * Search suggestions over HTTP, one provider per engine: the URL each builds (its host is mapped
 * onto the local server, path and query kept) and the answer form each reads. The address bar's
 * own request (DuckDuckGo) is in UrlBarTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchSuggestionsTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own server, which
     * stop closes afterwards.
     */
    private final LocalServer server;

    public SearchSuggestionsTest() throws Exception {
        server = new LocalServer();
    }

    @After
    public void stop() {
        server.close();
    }

    /** Requests go to the local server with the path and query the provider built. */
    private RequestProvider local() {
        return () -> new HttpRequest() {
            @Override
            public void setUrl(String url) throws MalformedURLException {
                // URL.getFile returns the path together with the query, so only the scheme, host
                // and port are replaced, and the recorded request shows exactly what the task
                // built.
                super.setUrl(server.url(new URL(url).getFile()));
            }
        };
    }

    private List<?> run(SuggestTask task) {
        // A plain method call, so the work runs on the test thread and the result is available at
        // once, with no looper or executor involved.
        return (List<?>) task.doInBackground(new Void[0]);
    }

    @Test
    public void eachEngineAsksItsOwnUrlAndReadsItsAnswer() {
        RequestProvider client = local();
        // Answers are keyed by path alone, because LocalServer falls back to the path when the
        // full path and query match nothing.
        server.serve("/complete/search", "application/json", "[\"cat\",[\"cat food\",\"cats\"]]");
        server.serve("/query", "application/json", "[\"cat\",[\"cat ask\"]]");
        // Entries of g that are not objects, here the 1, are skipped, which leaves one suggestion.
        server.serve("/sugrec", "application/json", "{\"q\":\"cat\",\"g\":[{\"q\":\"cat baidu\"},1]}");
        // This engine nests its suggestions under gossip.results, each one in a key field.
        server.serve("/sugg/gossip/gossip-us-ura/", "application/json", "{\"qry\":\"cat\",\"gossip\":{\"results\":[{\"key\":\"cat yahoo\"}]}}");
        server.serve("/suggest/suggest-ya.cgi", "application/json", "[\"cat\",[\"cat yandex\"]]");

        assertEquals(Arrays.asList("cat food", "cats"), run(new SharedEngineSuggestTask("cat", null, client)));
        assertEquals(Arrays.asList("cat ask"), run(new FirstEngineSuggestTask("cat", null, client)));
        assertEquals(Arrays.asList("cat baidu"), run(new SecondEngineSuggestTask("cat", null, client)));
        assertEquals(Arrays.asList("cat yahoo"), run(new SixthEngineSuggestTask("cat", null, client)));
        assertEquals(Arrays.asList("cat yandex"), run(new FallbackSuggestTask("cat", null, client)));

        // The requests appear in the order the tasks ran, each with the query parameters its
        // engine uses.
        assertEquals(Arrays.asList(
                "/complete/search?q=cat&output=firefox",
                "/query?q=cat",
                "/sugrec?wd=cat&json=1&prod=pc",
                "/sugg/gossip/gossip-us-ura/?command=cat&output=json",
                "/suggest/suggest-ya.cgi?part=cat&v=4"), server.requests);
    }

    @Test
    public void anAnswerForOtherTextOrAnErrorGivesNone() {
        RequestProvider client = local();
        // The engine echoes another query: the typed text changed meanwhile.
        server.serve("/complete/search", "application/json", "[\"ca\",[\"car\"]]");
        // The echoed query is compared with the typed text: "ca" against "cat" gives null rather
        // than suggestions for the old text.
        assertNull(run(new SharedEngineSuggestTask("cat", null, client)));
        server.serve("/sugg/gossip/gossip-us-ura/", "application/json", "{\"qry\":\"ca\",\"key\":\"car\"}");
        assertNull(run(new SixthEngineSuggestTask("cat", null, client)));
        // A 500 status gives null even though the body would otherwise parse.
        server.serve("/query", 500, "application/json", "[\"cat\",[\"cat ask\"]]".getBytes());
        assertNull(run(new FirstEngineSuggestTask("cat", null, client)));
        // HTML where JSON is expected also ends in null.
        server.serve("/ac/", "text/html", "<html>");
        assertNull(run(new FourthEngineSuggestTask("cat", null, client)));
    }
}
