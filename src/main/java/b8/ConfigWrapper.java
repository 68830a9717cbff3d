/*
 * The instance merges recorded rename details from entries with fallbacks. The static pair fetches
 * and parses a DASH manifest into a DownloadContext and then routes it to a callback. fetch
 * returns a context for every handled failure instead of throwing, and deliver later checks its
 * error.
 */
package b8;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import app.loader.RenameListener;
import app.logging.BrowserUtils;
import app.model3.DownloadCallback;
import app.model3.DownloadContext;
import app.model3.DownloadError;
import app.model3.ErrorCode;
import app.model3.MpdParser;

import net.jalvovia.FetchResponse;
import net.jalvovia.HttpRequest;
import net.jalvovia.RequestKey;
import net.jalvovia.RequestProvider;

import org.xmlpull.v1.XmlPullParserException;

import streams.StreamInfo;

import text.StringUtils;

/**
 * The thumbnails and names recorded for media URLs of one tab, keyed by URL.
 */
public final class ConfigWrapper {
    /**
     * Must be set before resolveRename is called; keys are media URLs, and values are
     * RenameListener records.
     */
    public Map entries;

    /**
     * The thumbnail and name recorded for the key, each falling back to the given one when none
     * was recorded.
     */
    public final RenameListener resolveRename(String key, net.jalvovia.RequestKey thumbnail, String name) {
        // Each field falls back on its own: a missing entry or a null request uses thumbnail, and
        // a null or empty name uses name. A new object is returned, so the recorded entry is never
        // changed.
        RenameListener recorded = (RenameListener) entries.get(key);
        RenameListener result = new RenameListener();
        result.request = recorded != null && recorded.request != null ? recorded.request : thumbnail;
        result.newName = recorded != null && StringUtils.isNotEmpty(recorded.newName) ? recorded.newName : name;
        return result;
    }

    /**
     * Fetches a DASH manifest with the provider's request and parses it. A status other than 200,
     * a failed connection and an MPD that does not parse give a context with the error instead.
     */
    public static DownloadContext fetch(RequestProvider provider, RequestKey request) {
        // Stays null until execute returns, so finally closes only a response that exists.
        FetchResponse response = null;
        // Made before the request so that every returned context, error ones included, carries it.
        StreamInfo info = new StreamInfo();
        try {
            HttpRequest httpRequest = provider.getRequest();
            httpRequest.setUrl(request.url);
            // The request's headers map is assigned, not copied.
            httpRequest.headers = request.headers;
            response = httpRequest.execute();
            int code = response.getResponseCode();
            // Any other status, 206 and 404 alike, gives HTTP_ERROR with that code, and the body
            // is not read.
            if (code != 200) {
                return new DownloadContext(request, null, info, new DownloadError(ErrorCode.HTTP_ERROR, code));
            }
            MpdParser parser = new MpdParser();
            // The parser is handed info, the same object that goes into the returned context.
            parser.manifest = info;
            try (InputStream stream = response.getInputStream()) {
                return new DownloadContext(request, parser.parse(Uri.parse(request.url), stream), info, null);
            }
        } catch (XmlPullParserException | RuntimeException e) {
            BrowserUtils.logThrowable(e);
            return new DownloadContext(request, null, info, new DownloadError(ErrorCode.BAD_FORMAT, -1));
        } catch (IOException e) {
            return new DownloadContext(request, null, info, new DownloadError(ErrorCode.CANT_CONNECT, -1));
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /** Hands a fetch result to the callback: the error, or the parsed manifest. */
    public static void deliver(DownloadContext context, DownloadCallback callback, Object argument) {
        // An error always takes precedence, and argument reaches only onSuccess.
        if (context.error != null) {
            callback.onError(context.connection, context.error);
        } else {
            callback.onSuccess(context.connection, context, argument);
        }
    }
}
