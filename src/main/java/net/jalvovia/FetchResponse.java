/*
 * Wraps an HttpURLConnection, which may not be open yet, together with the URLs visited while
 * following redirects. A response started asynchronously holds only a Future in pending.
 * awaitConnection blocks on that Future, adopts the finished response's connection and redirects,
 * and clears pending; the header and stream accessors work only after that. Several accessors
 * check isConnected first and then throw, or return -1 or false, when there is no connection.
 */
package net.jalvovia;

import app.logging.BrowserUtils;

import app.stream.StreamResolver;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.zip.GZIPInputStream;

public final class FetchResponse {
    public HttpURLConnection connection;
    public Future<FetchResponse> pending;
    public List<String> redirects;

    /**
     * Both fields end up null, so later calls see an unconnected response. cancel(true) interrupts
     * a task that is still running.
     */
    public void close() {
        try {
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
            if (pending != null) {
                pending.cancel(true);
                pending = null;
            }
        } catch (Exception e) {
            BrowserUtils.logThrowable(e);
            e.getMessage();
            StreamResolver.buildUrl("b");
        }
    }

    public long getContentLength() {
        try {
            final String contentLength = isConnected() ? connection.getHeaderField("Content-Length") : null;
            // A missing header or a value that does not parse both give -1.
            return (contentLength != null) ? Long.parseLong(contentLength) : -1;
        } catch (Exception ex) {
            BrowserUtils.logThrowable(ex);
            return -1;
        }
    }

    public String getContentType() {
        final String contentType = connection.getContentType();
        // Drops media-type parameters, so "text/html; charset=utf-8" becomes "text/html". The
        // connection must be set.
        return (contentType == null) ? null : (contentType.indexOf(';') != -1) ? contentType.substring(0, contentType.indexOf(';')) : contentType;
    }

    public InputStream getInputStream() throws IOException {
        if (!isConnected())
            throw new IOException("Not connected");

        final String encoding = connection.getContentEncoding();

        // Only the exact value "gzip" is unwrapped; any other encoding is returned raw.
        if (encoding != null && encoding.equals("gzip")) {
            return new GZIPInputStream(connection.getInputStream());
        } else {
            return connection.getInputStream();
        }
    }

    public String getUrl() {
        // The list starts with the first URL, so a size above one means at least one redirect was
        // followed, and the last hop is returned.
        return redirects.size() > 1 ? redirects.get(redirects.size() - 1) : connection.getURL().toString();
    }

    public int getResponseCode() throws IOException {
        if (!isConnected())
            throw new IOException("Not connected");

        return connection.getResponseCode();
    }

    public boolean hasContentLength() {
        return isConnected() && connection.getHeaderField("Content-Length") != null;
    }

    public boolean isConnected() {
        return connection != null;
    }

    // waits for the pending request and takes over its connection
    public void awaitConnection() throws Exception {
        try {
            if (pending != null) {
                FetchResponse response = pending.get();

                if (!response.isConnected())
                    throw new IOException("Not connected");

                connection = response.connection;
                redirects = pending.get().redirects;
                pending = null;
            }
        } catch (CancellationException e1) {
            BrowserUtils.logThrowable(e1);
            throw new InterruptedException("Connection cancelled");
        } catch (ExecutionException e2) {
            BrowserUtils.logThrowable(e2);
            // Rethrows the task's own failure, such as an IOException from execute, in place of
            // the wrapper.
            throw e2.getCause() != null ? (Exception) e2.getCause() : e2;
        }
    }
}
