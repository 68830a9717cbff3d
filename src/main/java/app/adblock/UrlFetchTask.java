/*
 * Downloads a URL's text on an AsyncTask worker thread and passes it to a ContentCallback. Only a
 * 200 response is read. Any other status or failure is logged and the callback is skipped, so the
 * caller gets no notice of errors.
 */
package app.adblock;

import android.os.AsyncTask;

import app.logging.BrowserUtils;

import net.jalvovia.FetchResponse;
import net.jalvovia.HttpRequest;

import app.stream.StreamResolver;

import text.StringUtils;

import java.io.IOException;
import java.io.InputStream;

public final class UrlFetchTask extends AsyncTask<Void, Void, Void>  {

    public final String url;
    public final ContentCallback callback;

    public UrlFetchTask(String url, ContentCallback callback) {
        super();
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final Void doInBackground(Void... params) {
        String content = null;

        try {
            HttpRequest request = new HttpRequest();
            request.setUrl(url);
            FetchResponse response = request.execute();

            // Both checks throw, so every non-200 status, 404 included, goes through the same
            // logging path.
            if (response.getResponseCode() == 404) throw new IOException();
            if (response.getResponseCode() != 200) throw new IOException();

            try (InputStream stream = response.getInputStream()) {
                // at most 3 MB
                content = new String(StringUtils.readBytes(stream, 3145728, Integer.MAX_VALUE));
            }
        } catch (Exception ex) {
            BrowserUtils.logError(url, ex);
            StreamResolver.buildUrl("c");
            content = null;
        }

        // The callback runs on the worker thread rather than the main thread.
        if (content != null) callback.onContentLoaded(content);
        return null;
    }

}
