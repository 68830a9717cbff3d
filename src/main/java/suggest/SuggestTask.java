/*
 * Background task that fetches search suggestions for one query and delivers them to a text
 * watcher. doInBackground calls fetchStream, which asks the subclass for the URL and returns the
 * body stream only on HTTP 200. The body is then read whole, turned into a string and passed to
 * the subclass parser. onPostExecute hands a non-null list to the watcher only if the watcher's
 * current text still equals the query. Subclasses supply the URL, the parser and a name used in
 * failure reports.
 */
package suggest;

import android.os.AsyncTask;

import app.browser2.UrlTextWatcher;
import app.logging.BrowserUtils;
import app.stream.StreamResolver;
import text.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.jalvovia.FetchResponse;
import net.jalvovia.HttpRequest;
import net.jalvovia.RequestProvider;

public abstract class SuggestTask extends AsyncTask {

    public final String query;
    public final UrlTextWatcher listener;
    public final RequestProvider client;

    public SuggestTask(String query, UrlTextWatcher listener, RequestProvider client) {
        this.query = query;
        this.listener = listener;
        this.client = client;
    }

    /**
     * Returns null after logging under getName on a non-200 status, an encoding failure or an I/O
     * error; doInBackground treats null as no results.
     */
    public final InputStream fetchStream() {
        String query = this.query;
        try {
            HttpRequest request = this.client.getRequest();
            request.setUrl(buildUrl(query));
            FetchResponse response = request.execute();
            if (response.getResponseCode() != 200) {
                String name = getName();
                response.getResponseCode();
                StreamResolver.logFailure(name);
                return null;
            }
            return response.getInputStream();
        } catch (UnsupportedEncodingException e) {
            BrowserUtils.logThrowable(e);
            StreamResolver.logFailure(getName());
            return null;
        } catch (IOException e2) {
            BrowserUtils.logThrowable(e2);
            StreamResolver.logFailure(getName());
            return null;
        }
    }

    public final Object doInBackground(Object[] params) {
        Void[] voidParams = (Void[]) params;
        ArrayList arrayList = null;
        try {
            InputStream inputStream = fetchStream();
            if (inputStream == null) {
                if (inputStream != null) {
                    inputStream.close();
                }
            } else {
                ArrayList results;
                try {
                    // The stream is read to the end before parsing, so the whole body is in memory
                    // at once.
                    results = parseResults(new String(StringUtils.readBytes(inputStream, 4096, Integer.MAX_VALUE)));
                } catch (Throwable th) {
                    try {
                        inputStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                inputStream.close();
                arrayList = results;
            }
        } catch (IOException e) {
            BrowserUtils.logThrowable(e);
            StreamResolver.logFailure(getName());
        }
        return arrayList;
    }

    public final void onPostExecute(Object result) {
        List list = (List) result;
        // Null means the fetch or parse failed or the reply was rejected, so nothing is delivered.
        if (list != null) {
            UrlTextWatcher urlTextWatcher = this.listener;
            // The watcher's text is checked at delivery time, so a reply for "ca" is dropped once
            // the user has typed "cat".
            if (this.query.equals(urlTextWatcher.currentText)) {
                urlTextWatcher.updateSuggestions(this.query, list);
            }
        }
    }

    /**
     * getName labels failure reports; buildUrl may throw for an unsupported encoding; parseResults
     * returns null when there is nothing to show.
     */
    public abstract String getName();
    public abstract String buildUrl(String query) throws UnsupportedEncodingException;
    public abstract ArrayList parseResults(String json);
}
