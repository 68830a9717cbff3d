/*
 * Receives calls from page scripts and turns them into main-thread work or immediate answers.
 * Eighteen methods wrap their two strings in a TrackInfo with a distinct index from 0 to 17, pass
 * it to c_2.A and post any non-null playlist through postResult. Others build a DownloadTask with
 * c_2.B, or pick one media URL from a JSON list and post it together with a PlayStartTracker. The
 * rest answer synchronously: injector mark and skip calls, a host match, and filter rules returned
 * as JSON array text. WebView runs these methods off the main thread, which is why UI work is
 * posted through MainHandler.
 */
package app.browser4;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import interception.RequestInterceptor;
import app.webview.ToolbarCallbacks;
import common.Utils;
import downloadui.DownloadTask;
import filters.FilterEngine;
import filterstate.FilterState;
import app.common.MainHandler;
import app.media.files.FileType;
import media.FileTypeUtils;
import playlist.model.GenericMultiPlayList;
import app.inject.MediaInjector;
import app.inject.PlaylistInjector;
import scripts.UrlInjector;
import app.browser5.BrowserTask;
import text.StringUtils;
import tracing.Tracer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Bridge exposed to page scripts. The {@code @JavascriptInterface} methods are
 * called by name from JavaScript, so their names must stay as they are.
 */
public final class JsBridge {

    /**
     * Receives host-level mark and skip calls. Its static hostPatterns list answers the separate
     * host match query.
     */
    public MediaInjector hostFilter;

    /**
     * Receives mark and skip calls for URLs.
     */
    public UrlInjector urlFilter;

    /**
     * Receives mark and skip calls, and its matchesUrl gates both rule queries.
     */
    public PlaylistInjector mediaFilter;

    /**
     * Its source is cast to RequestInterceptor to build a fresh FilterEngine for each rule query.
     */
    public DownloadTask dataSource;

    public ToolbarCallbacks config;

    public WebView webView;

    /**
     * The text "[]", returned when a URL is not matched, so callers still get JSON they can parse.
     */
    public static final String EMPTY_ARRAY = new JSONArray().toString();

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void _8139a0c5a53b4eca111133c3c3efda94(final String prefDomain, final String url) {
        // Index 0 is the only thing that sets this entry point apart from the other indexed
        // methods. A null result from c_2.A posts nothing.
        var track = new TrackInfo(0, prefDomain, url);
        var domain = com.bumptech.glide.c_2.A(prefDomain, track);
        if (domain != null) {
            postResult(domain);
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void _7e4cd9373b1807f68f161ed0497e9e9b(final String prefDomain, final String url) {
        // Same path as the method above, with index 1.
        var track = new TrackInfo(1, prefDomain, url);
        var domain = com.bumptech.glide.c_2.A(prefDomain, track);
        if (domain != null) {
            postResult(domain);
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void _e9872da46c5a9d6adb3b69cf84d7574f(final String prefDomain, final String url) {
        var track = new TrackInfo(2, prefDomain, url);
        var domain = com.bumptech.glide.c_2.A(prefDomain, track);
        if (domain != null) {
            postResult(domain);
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void _913a535d850cabc65aac0684685280db(final String arg, final String url) {
        // The first argument is passed to c_2.A unchanged, as in the other indexed methods; the
        // index here is 3.
        var track = new TrackInfo(3, arg, url);
        var domain = com.bumptech.glide.c_2.A(arg, track);
        if (domain != null) {
            postResult(domain);
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void _624a98ce04e07f8ba566e0acc6175f6f(final String arg, final String url) {
        var track = new TrackInfo(4, arg, url);
        var domain = com.bumptech.glide.c_2.A(arg, track);
        if (domain != null) {
            postResult(domain);
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void _612fdc311a245d26dfd55e1b92d9d475(final String prefDomain, final String url) {
        // Index 5; from here through index 17 the bodies differ only in the index.
        var track = new TrackInfo(5, prefDomain, url);
        var result = com.bumptech.glide.c_2.A(prefDomain, track);
        if (result != null) {
            postResult(result);
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void _3d9b2b2197c7d365ed309c1f6ac15f37(final String prefDomain, final String url) {
        var track = new TrackInfo(6, prefDomain, url);
        var result = com.bumptech.glide.c_2.A(prefDomain, track);
        if (result != null) {
            postResult(result);
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void _a30f1d8c7b995a8085047c67e33e42cd(final String prefDomain, final String url) {
        var track = new TrackInfo(7, prefDomain, url);
        var result = com.bumptech.glide.c_2.A(prefDomain, track);
        if (result != null) {
            postResult(result);
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void _0d681802976170aa571bf2d246a70651(final String prefDomain, final String url) {
        var track = new TrackInfo(8, prefDomain, url);
        var result = com.bumptech.glide.c_2.A(prefDomain, track);
        if (result != null) {
            postResult(result);
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void _b86805a4bac5b4d92f0f342c7b5229a3(final String prefDomain, final String url) {
        var track = new TrackInfo(9, prefDomain, url);
        var result = com.bumptech.glide.c_2.A(prefDomain, track);
        if (result != null) {
            postResult(result);
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void _29a2a6150a3cc21dcc1a8c2dca791406(final String prefDomain, final String url) {
        var track = new TrackInfo(10, prefDomain, url);
        var result = com.bumptech.glide.c_2.A(prefDomain, track);
        if (result != null) {
            postResult(result);
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void _cb9919e150c064b6e4f666d666d56c8a(final String prefDomain, final String url) {
        var track = new TrackInfo(11, prefDomain, url);
        var result = com.bumptech.glide.c_2.A(prefDomain, track);
        if (result != null) {
            postResult(result);
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void _646e7cd20bab976bb5956c3e1a77cf15(final String prefDomain, final String url) {
        var track = new TrackInfo(12, prefDomain, url);
        var result = com.bumptech.glide.c_2.A(prefDomain, track);
        if (result != null) {
            postResult(result);
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void _1f951f4bc18f962e44a1e18a8ba2d8ea(final String prefDomain, final String url) {
        var track = new TrackInfo(13, prefDomain, url);
        var result = com.bumptech.glide.c_2.A(prefDomain, track);
        if (result != null) {
            postResult(result);
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void _54652b01721bc23e4322170a823faf07(final String prefDomain, final String url) {
        var track = new TrackInfo(14, prefDomain, url);
        var result = com.bumptech.glide.c_2.A(prefDomain, track);
        if (result != null) {
            postResult(result);
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void _14c77c6f4babf8a30e5953010c662776(final String prefDomain, final String url) {
        var track = new TrackInfo(15, prefDomain, url);
        var result = com.bumptech.glide.c_2.A(prefDomain, track);
        if (result != null) {
            postResult(result);
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void _0a9d4bb7f4f7d27685e8ed0e43b7e8cd(final String prefDomain, final String url) {
        var track = new TrackInfo(16, prefDomain, url);
        var result = com.bumptech.glide.c_2.A(prefDomain, track);
        if (result != null) {
            postResult(result);
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void _a3eee84e10bfb3f753edef320a0ea0b3(final String prefDomain, final String url) {
        var track = new TrackInfo(17, prefDomain, url);
        var result = com.bumptech.glide.c_2.A(prefDomain, track);
        if (result != null) {
            postResult(result);
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void _4b1abf760606b2e66c637a512d5d8e79(final String prefDomain, final String url) {
        // c_2.B builds the task from both strings, and null means there is nothing to post. The
        // task travels in a BrowserTask of kind 1.
        DownloadTask task = com.bumptech.glide.c_2.B(prefDomain, url);
        if (task != null) {
            MainHandler.post(new BrowserTask(this, 1, task));
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void _63437ec9aa3e5c2dd0438db974f14361(final String prefDomain, final String url) {
        // Identical to the method above, including kind 1.
        DownloadTask task = com.bumptech.glide.c_2.B(prefDomain, url);
        if (task != null) {
            MainHandler.post(new BrowserTask(this, 1, task));
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void _11a1479d51375c6e89040c0b5aa5b015(final String prefDomain, final String url) {
        // The two posts are independent. A non-null URL always gets a PlayStartTracker with 0, and
        // only a URL accepted by isSecureUrl also gets BrowserTask kind 2.
        if (Utils.isSecureUrl(url)) {
            MainHandler.post(new BrowserTask(this, 2, url));
        }
        if (url != null) {
            MainHandler.post(new PlayStartTracker(0, url, prefDomain));
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void _8e06ff6ff569b649a7c8d18c3d82d077(final String prefDomain, final String url) {
        // Differs from the method above only in passing 1 to PlayStartTracker.
        if (Utils.isSecureUrl(url)) {
            MainHandler.post(new BrowserTask(this, 2, url));
        }
        if (url != null) {
            MainHandler.post(new PlayStartTracker(1, url, prefDomain));
        }
    }
    
    @JavascriptInterface
    @SuppressWarnings("unused")
    public void _c7da9e1fcd32601e4752a6b2866aeaf8(final String prefDomain, final String urls) {
        // A list that fails to parse yields an empty or partial list; with no candidates, nothing
        // is posted.
        ArrayList<String> list = parseStringList(urls);
        String url = null;
        Iterator<String> iterator = list.iterator();

        // First choice: a URL whose file type is audio.
        while (iterator.hasNext()) {
            String next = iterator.next();
            try {
                // A URL whose type check throws is logged and skipped, and the scan moves on to
                // the next entry.
                if (FileTypeUtils.isType(com.bumptech.glide.e_2.f(next), FileType.AUDIO)) {
                    url = next;
                    break;
                } else {
                    continue;
                }
            } catch (Exception exception) {
                Utils.logUrlError(next, exception);
                exception.getMessage();
                Tracer.trace("e");
            }
        }

        // Otherwise the first secure URL.
        if (url == null) {
            for (String arg : list) {
                if (Utils.isSecureUrl(arg)) {
                    url = arg;
                    break;
                }
            }
        }

        // Both posts need a chosen URL. An audio URL picked by the first pass is posted even if
        // isSecureUrl would reject it.
        if (url != null) {
            MainHandler.post(new BrowserTask(this, 2, url));
        }
        if (url != null) {
            MainHandler.post(new PlayStartTracker(1, url, prefDomain));
        }
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void _9d9816bb2c055db81676898112813100(final String prefDomain, final String urls) {
        // Four passes run in priority order: e_2.n, then e_2.l, then the VIDEO type, then a secure
        // URL. If only the third entry passes e_2.n, it wins even when the first entry is a secure
        // video.
        ArrayList<String> list = parseStringList(urls);
        String url = null;
        Iterator<String> iterator = list.iterator();

        // Checks are tried in order; the first matching URL wins.
        while (iterator.hasNext()) {
            final String next = iterator.next();
            if (com.bumptech.glide.e_2.n(next)) {
                url = next;
                break;
            }
        }

        if (url == null) {
            for (String entry : list) {
                if (com.bumptech.glide.e_2.l(entry)) {
                    url = entry;
                    break;
                }
            }
        }

        // Then a URL whose file type is video.
        if (url == null) {
            for (String item : list) {
                try {
                    // Type checks that throw are logged, and the entry is treated as not matching.
                    if (FileTypeUtils.isType(com.bumptech.glide.e_2.f(item), FileType.VIDEO)) {
                        url = item;
                        break;
                    }
                } catch (Exception exception) {
                    Utils.logUrlError(item, exception);
                    exception.getMessage();
                    Tracer.trace("e");
                }
            }
        }

        // Otherwise the first secure URL.
        if (url == null) {
            for (String val : list) {
                if (Utils.isSecureUrl(val)) {
                    url = val;
                    break;
                }
            }
        }

        if (url != null) {
            MainHandler.post(new BrowserTask(this, 2, url));
        }
        if (url != null) {
            // The video picker passes 0 to PlayStartTracker, where the audio picker passes 1.
            MainHandler.post(new PlayStartTracker(0, url, prefDomain));
        }
    }

    /**
     * Posts a resolved playlist to the main thread.
     * @param resolved the resolved playlist.
     */
    public final void postResult(final GenericMultiPlayList resolved) {
        // The indexed methods call this from WebView's bridge thread; posting moves the playlist
        // onto the main thread as BrowserTask kind 3.
        MainHandler.post(new BrowserTask(this, 3, resolved));
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void _b374d8a1d2c429bac4620ed210148e43(final String arg) {
        Tracer.trace("g");
        // The tag "g" is traced before the string is recorded with urlFilter.
        urlFilter.markInjected(arg);
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public boolean _17348e6028f6032cdf19f679b62a5dba(final String url) {
        // The script waits for this boolean, because bridge calls return their value
        // synchronously.
        return urlFilter.shouldSkip(url);
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void _7adabe26e0a6420606c9b5f1e5dcea28(final String arg) {
        Tracer.trace("g");
        // Same recording step as above, on hostFilter.
        hostFilter.markInjected(arg);
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void _10e6a3a36c70867a335a761d307fe861(final String arg) {
        Tracer.trace("g");
        // Same recording step as above, on mediaFilter.
        mediaFilter.markInjected(arg);
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public boolean _c95c81a9ed62dcd4f43a13e0adfe9ed6(final String url) {
        // Skip query answered by mediaFilter.
        return mediaFilter.shouldSkip(url);
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public boolean _a589ecdc03e12d48fa0df811d8650f12(final String path) {
        // Skip query answered by hostFilter.
        return hostFilter.shouldSkip(path);
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public boolean _5fde6928dd547c8e019e7865015139ae(final String path) {
        // Only the host of path is matched, so the answer depends on the host and not on the rest
        // of the path.
        return StringUtils.matchesAny(Utils.getHost(path), (List) MediaInjector.hostPatterns);
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public String _7bbfd68bb3e3b23ef2e0f3c3bcae75ae(final String url) {
        // URLs that mediaFilter does not match get "[]" without a FilterEngine being built.
        if (!mediaFilter.matchesUrl(url)) {
            return EMPTY_ARRAY;
        }
        DownloadTask sink = dataSource;
        FilterEngine engine = new FilterEngine((RequestInterceptor) sink.source);
        // Rules are looked up only when filtering is not paused and the URL is neither excluded
        // nor allowlisted. Otherwise an empty collection produces "[]".
        Collection result = !((FilterState) engine.state).isPaused() && !StringUtils.isExcluded(url)
                && !engine.isAllowlisted(url)
                ? engine.rules.findRules(url, FilterEngine.hostKey(url)) : Collections.emptyList();
        // JSONArray wraps the collection's items, so the script receives JSON array text.
        return new JSONArray(result).toString();
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public String _e30878d8dcb14bc4b37eb15334b371e0(final String str) {
        if (!mediaFilter.matchesUrl(str)) {
            return EMPTY_ARRAY;
        }
        FilterEngine engine = new FilterEngine((RequestInterceptor) dataSource.source);
        // Same checks as the method above, but this one asks findExtendedRules.
        Collection result = !((FilterState) engine.state).isPaused() && !StringUtils.isExcluded(str)
                && !engine.isAllowlisted(str)
                ? engine.rules.findExtendedRules(str, FilterEngine.hostKey(str)) : Collections.emptyList();
        return new JSONArray(result).toString();
    }

    /**
     * Each array element is read as a string. If parsing fails partway, the logged error leaves
     * the elements already added, and an unparseable string gives an empty list.
     */
    public static ArrayList<String> parseStringList(final String str) {
        ArrayList<String> list = new ArrayList<>(16);
        try {
            final var json = new JSONArray(str);
            final int size = json.length();
            for (int i = 0; i < size; i++) {
                list.add(json.getString(i));
            }
        } catch (JSONException e) {
            Utils.logThrowable(e);
            e.getMessage();
            Tracer.trace("g");
        }

        return list;
    }
}
