/*
 * Fetches a site's favicon off the main thread and hands it to a callback when done.
 * doInBackground formats the domain and a size of 64 into a favicon service URL and requests it.
 * It decodes the body into a bitmap only on HTTP 200. onPostExecute then passes the domain, the
 * bitmap and the bookmark kept as tag to the callback.
 */
package app.favicon;

import app.logging.BrowserUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import net.jalvovia.FetchResponse;
import net.jalvovia.HttpRequest;

import java.io.InputStream;
import java.net.HttpURLConnection;

import app.stream.StreamResolver;

import app.bookmarks2.Bookmark;

public final class FaviconTask extends AsyncTask<Void, Void, Bitmap> {

    private static final String GOOGLE_FAVICON_API_URL =
            "https://t0.gstatic.com/faviconV2?" +
                    "client=SOCIAL&type=FAVICON&fallback_opts=TYPE,SIZE,URL&url=%s&size=%s";

    private static final int SIZE = 64;

    public final String domain;
    public final BitmapCallback callback;
    public final Object tag;

    public FaviconTask(
            final String domain,
            final BitmapCallback callback,
            final Bookmark bookmark
    ) {
        this.domain = domain;
        this.callback = callback;

        tag = bookmark;
    }

    @Override
    public final Bitmap doInBackground(Void... params) {
        final String domain = this.domain;
        // b stays null unless the status is 200 and decoding succeeds.
        Bitmap b = null;

        try {
            final HttpRequest request = new HttpRequest();
            request.setUrl(String.format(
                    GOOGLE_FAVICON_API_URL,
                    domain,
                    SIZE
            ));

            final FetchResponse response = request.execute();

            // A non-200 status gives a null stream, and try-with-resources skips closing a null
            // resource, so b stays null and nothing is decoded.
            try (InputStream input = response.getResponseCode() == HttpURLConnection.HTTP_OK
                    ? response.getInputStream() : null) {
                b = input != null
                        ? BitmapFactory.decodeStream(input) : null;
            }

        } catch (final Exception ex) {
            // Any exception from the request or decoding is logged with the domain, and the method
            // then returns null.
            BrowserUtils.logError(domain, ex);

            StreamResolver.buildUrl("c");
        }
        return b;
    }

    @Override
    public final void onPostExecute(final Bitmap b) {
        // A null bitmap means the callback is never invoked, so a failed lookup stays silent to
        // the caller.
        if (b != null) {
            callback.onBitmapReady(domain, b, tag);
        }
    }
}
