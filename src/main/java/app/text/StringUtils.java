package app.text;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.context.AppContextProvider;
import app.extractor.SiteExtractor;
import app.logging.BrowserUtils;
import app.model.DownloadPart;
import app.stream.StreamResolver;

/**
 * Text checks, resource strings and the shared state that DownloadUtils.initializeApp sets up
 * for the filter updates.
 */
public abstract class StringUtils {
    public static AppContextProvider contextProvider;
    public static StreamResolver streamResolver;
    public static SiteExtractor siteExtractor;
    private static ExecutorService backgroundExecutor;

    public static synchronized Executor executor() {
        if (backgroundExecutor == null) {
            backgroundExecutor = Executors.newSingleThreadExecutor();
        }
        return backgroundExecutor;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(String s) {
        return isEmpty(s);
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean hasText(String s) {
        return s != null && s.trim().length() > 0;
    }

    public static boolean isNotBlank(String s) {
        return hasText(s);
    }

    public static String getString(int resId) {
        return BrowserUtils.application.getString(resId);
    }

    public static String formatString(int resId, Object... args) {
        return BrowserUtils.application.getString(resId, args);
    }

    public static boolean containsAny(String text, List parts) {
        if (text == null) {
            return false;
        }
        for (Object part : parts) {
            if (text.contains(part.toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the host is one of the hosts or a subdomain of one.
     */
    public static boolean matchesAny(String host, List hosts) {
        if (host == null) {
            return false;
        }
        for (Object entry : hosts) {
            String h = (String) entry;
            if (host.equals(h) || host.endsWith("." + h)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The names of known that are also in selected, in the order of known.
     */
    public static List<String> selectList(List<String> known, List<String> selected) {
        ArrayList<String> list = new ArrayList<>(known.size());
        for (String name : known) {
            if (selected != null && selected.contains(name)) {
                list.add(name);
            }
        }
        return list;
    }

    public static ContentValues toContentValues(DownloadPart part) {
        ContentValues values = new ContentValues(7);
        values.put("id", part.id);
        values.put("partId", part.partId);
        values.put("chunkStart", part.chunkStart);
        values.put("chunkPos", part.chunkPos);
        values.put("chunkSize", part.chunkSize);
        values.put("nextChunkOff", part.nextChunkOff);
        values.put("downloaded", part.downloaded);
        return values;
    }
}
