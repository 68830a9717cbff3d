/*
 * Asks each engine of the shared registry in list order and answers true at the first one that
 * recognises the URL as its result page.
 */
package search;

/**
 * Tells search result pages of any known engine from other pages.
 */
public final class SearchDetector {
    public static final SearchEngines registry = SearchEngines.getInstance();

    public static boolean isSearchUrl(String url) {
        for (Object engine : registry.engines) {
            if (((SearchEngine) engine).isSearchResultUrl(url)) {
                return true;
            }
        }
        return false;
    }
}
