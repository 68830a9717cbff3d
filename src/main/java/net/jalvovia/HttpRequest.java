/*
 * Configures and sends an HTTP request, following redirects by hand so that each hop is recorded.
 * execute opens the connection on the calling thread and wraps it, with the visited URLs, in a
 * FetchResponse. executeAsync runs execute on a shared thread pool and returns a FetchResponse
 * holding only the Future, which awaitConnection later resolves. openConnection applies the
 * method, caching, timeouts, caller headers, Host, Accept-Encoding, User-Agent, Range and WebView
 * cookies, connects, and recurses on redirect status codes.
 */
package net.jalvovia;

import app.logging.BrowserUtils;

import app.stream.StreamResolver;

import android.webkit.CookieManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class HttpRequest {
    /**
     * A cached pool shared by every instance; it creates threads as needed for concurrent
     * requests.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public URL url;
    public String method = "GET";
    public Map<String, String> headers;
    public String acceptEncoding = "gzip;q=1.0, identity;q=0.5";
    public String userAgent = "";
    public boolean useCaches = true;
    /**
     * -1 leaves that side of the byte range unset.
     */
    public long rangeStart = -1;
    public long rangeEnd = -1;
    public int connectTimeout = 10000;
    public int readTimeout = 10000;

    public HttpRequest() {
    }

    public FetchResponse executeAsync() throws IOException {
        if (url == null)
            throw new IOException("Url not set");

        Future<FetchResponse> future = executor.submit(() -> execute());

        FetchResponse response = new FetchResponse();
        // The list stays empty until awaitConnection replaces it with the real list of hops.
        response.redirects = Collections.emptyList();
        response.pending = future;
        return response;
    }

    public FetchResponse execute() throws IOException {
        if (url == null)
            throw new IOException("Url not set");

        // Sized for the first URL plus up to five redirects.
        ArrayList<String> redirects = new ArrayList<>(6);
        HttpURLConnection connection = openConnection(url, 0, redirects);

        FetchResponse response = new FetchResponse();
        response.connection = connection;
        response.redirects = redirects;
        return response;
    }

    public HttpURLConnection openConnection(URL url, int redirectCount, ArrayList<String> redirects) throws IOException {
        // Each hop is added before it connects, so the list is in request order.
        redirects.add(url.toString());

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(method);
        connection.setUseCaches(useCaches);
        // Automatic redirects are off so that each hop gets recorded and gets headers and cookies
        // applied again.
        connection.setInstanceFollowRedirects(false);
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);

        if (headers != null) {
            // Iterates over a copy, so changes to the caller's map cannot disturb the loop.
            HashMap<String, String> headersCopy = new HashMap<>(headers);
            for (Map.Entry<String, String> h :
                    headersCopy.entrySet()) {
                connection.setRequestProperty(h.getKey(), h.getValue());
            }
        }

        String hostHeader = BrowserUtils.getHostWithPort(connection.getURL());
        if (hostHeader.length() > 0) {
            connection.setRequestProperty("Host", hostHeader);
        }

        connection.setRequestProperty("Accept-Encoding", acceptEncoding);
        if (userAgent.length() > 0) {
            connection.setRequestProperty("User-Agent", userAgent);
        }

        if (rangeStart != -1 || rangeEnd != -1) {
            connection.setRequestProperty("Range",
                    "bytes=" + (rangeStart != -1 ? rangeStart : "") + "-" + (rangeEnd != -1 ? rangeEnd : ""));
        }

        // Cookies come from the WebView cookie store for this hop's exact URL.
        String cookie = CookieManager.getInstance().getCookie(connection.getURL().toString());
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }

        connection.connect();

        // redirects are followed manually, at most five times
        if (redirectCount < 5) {
            int responseCode = connection.getResponseCode();

            if (responseCode == 301 || responseCode == 302 || responseCode == 303 || responseCode == 307) {
                redirectCount++;

                String location = connection.getHeaderField("Location");
                // A relative Location is resolved against the URL of the current hop.
                location = BrowserUtils.resolveUrl(connection.getURL().toString(), location);

                Objects.toString(connection.getURL());
                StreamResolver.buildUrl("c");

                // The old connection is closed before the next hop is opened with the same
                // settings.
                connection.disconnect();
                URL rUrl = new URL(location);
                connection = openConnection(rUrl, redirectCount, redirects);
            }
        }

        return connection;
    }

    public void setUrl(String url) throws MalformedURLException {
        this.url = new URL(url);
    }
}
