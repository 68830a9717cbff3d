/*
 * One auto-complete candidate: an icon, title and URL plus two normalized forms of the URL, with
 * mutable match ranges that HistoryFilter sets for highlighting.
 */
package app.browser3;

import android.graphics.Bitmap;

import common.Pair;

import java.util.Arrays;

import app.text.StringUtils;

import url.UrlNormalizer;

public final class SuggestionItem {
    public final Bitmap icon;
    public final String title;
    public Pair titleMatch;
    public final String url;
    public final String host;
    public final String path;
    public Pair urlMatch;

    public SuggestionItem(Bitmap icon, String title, String url) {
        // host comes from normalizePath and is the value filtered, shown and compared; path comes
        // from normalizeHost.
        this.host = UrlNormalizer.normalizePath(url);
        this.path = UrlNormalizer.normalizeHost(url);
        this.title = title;
        this.url = url;
        this.icon = icon;
    }

    @Override
    public final boolean equals(Object other) {
        // Equality uses host alone, so items from different sources with the same host collapse in
        // buildSuggestions' HashSets; hashCode also depends on host only.
        return this == other ? true : other != null && getClass() == other.getClass() && StringUtils.areEqual(this.host, ((SuggestionItem) other).host);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.host});
    }
}
