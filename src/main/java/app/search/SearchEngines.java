package app.search;

/**
 * The search engines (search.SearchEngines) under the name the address field uses.
 */
public final class SearchEngines extends search.SearchEngines {
    private SearchEngines() {
    }
}
