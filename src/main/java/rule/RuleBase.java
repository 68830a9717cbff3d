/*
 * Implemented per engine: isSearchResultUrl recognises result pages, and buildSearchUrl turns a
 * query into one.
 */
package rule;

/**
 * A search engine's rules: which addresses are its result pages and how a query becomes one.
 */
public interface RuleBase {
    boolean isSearchResultUrl(String url);

    String buildSearchUrl(String query);
}
