/*
 * Outcome of one load: a fixed mode and flag plus a URL set that can be replaced. The default is
 * STATIC, unflagged and empty.
 */
package app.loader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LoadResult {

    public final LoadMode mode;

    public final boolean flagged;

    public Set urls;

    public LoadResult() { this(LoadMode.STATIC, false, new HashSet()); }

    public LoadResult(LoadMode loadMode, boolean isFlagged, HashSet urlSet) {
        mode = loadMode;
        flagged = isFlagged;
        urls = urlSet;
    }

    /**
     * Replaces the set with a new one holding each URL after UrlParamFilter.applyFilterToString,
     * so URLs whose filtered forms are equal collapse into one entry.
     */
    public final void normalizeUrls() {
        HashSet filtered = new HashSet(urls.size());
        Iterator it = urls.iterator();
        while (it.hasNext()) {
            String url = (String) it.next();
            filtered.add(UrlParamFilter.applyFilterToString(url));
        }
        urls = filtered;
    }
}
