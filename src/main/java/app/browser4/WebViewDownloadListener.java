/*
 * Receives WebView download requests and starts them through DownloadStarter. The file is named
 * from the Content-Disposition header when that gives a plain filename, and from the url
 * otherwise. The activity and webView fields must be set before the WebView calls onDownloadStart.
 * The page url at that moment is recorded as the download's source, together with the web_view
 * marker.
 */
package app.browser4;

import android.app.Activity;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.download.DownloadStarter;
import app.download6.FileNameSanitizer;
import app.files.HomeFragment;
import app.model.SourceLink;
import app.net.UrlUtils;
import app.stream.StreamResolver;
import app.text.StringUtils;
import net.jalvovia.RequestKey;

public final class WebViewDownloadListener implements DownloadListener {

    /**
     * Matches "attachment; filename=name" with optional quotes; the backreference requires a
     * closing quote only if there is an opening one, and group 2 is the bare name, e.g.
     * attachment; filename="a.mp4" gives a.mp4.
     */
    public static final Pattern CONTENT_DISPOSITION_PATTERN =
            Pattern.compile("attachment;\\s*filename\\s*=\\s*(\"?)([^\"]*)\\1\\s*$", Pattern.CASE_INSENSITIVE);

    public static final String TAG = HomeFragment.class.getSimpleName();

    /** What the tabs' download listeners share: nothing is kept between downloads. */
    public static final Object SHARED_STATE = new Object();

    public WebView webView;
    public Activity activity;

    @Override
    public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimeType, final long contentLength) {
        // Urls that fail UrlUtils.isSecureUrl are dropped with no download and no message.
        if (!UrlUtils.isSecureUrl(url)) {
            return;
        }
        // Extract filename from response's Content-Disposition header.
        String filename = null;
        if (contentDisposition != null) {
            try {
                final Matcher matcher = CONTENT_DISPOSITION_PATTERN.matcher(contentDisposition);
                if (matcher.find()) {
                    filename = matcher.group(2);
                }
                // Filenames only, please.
                if (filename != null && (filename.contains("/") || filename.contains("\\"))) {
                    filename = null;
                }
            } catch (Exception e) {
                UrlUtils.logThrowable(e);
                StreamResolver.logDebug(TAG);
            }
        }
        final DownloadStarter starter = new DownloadStarter(activity, 1);
        // A null or empty header name falls back to a name that FileNameSanitizer derives from the
        // request url.
        if (StringUtils.isNotEmpty(filename)) {
            final RequestKey request = new RequestKey(url);
            final String pageUrl = webView.getUrl();
            final SourceLink source = new SourceLink();
            source.label = "";
            source.url = "";
            // The page url is null before a page has loaded; it is then stored as an empty label.
            source.label = pageUrl != null ? pageUrl : "";
            source.url = "web_view";
            starter.startDownload(filename, request, source);
        } else {
            final RequestKey request = new RequestKey(url);
            final String pageUrl = webView.getUrl();
            final SourceLink source = new SourceLink();
            source.label = "";
            source.url = "";
            source.label = pageUrl != null ? pageUrl : "";
            source.url = "web_view";
            starter.startDownload(FileNameSanitizer.fileNameFromUri(request.url), request, source);
        }
    }
}
