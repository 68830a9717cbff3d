/*
 * A singleton that passes every query to the shared SearchEngines, which looks up the chosen
 * engine again each time.
 */
package search;

/** Turns typed text into the chosen search engine's address (SearchEngines). */
public final class SearchResolver {
    private static final SearchResolver instance = new SearchResolver();

    public static SearchResolver getInstance() {
        return instance;
    }

    public String resolve(String query) {
        return SearchEngines.getInstance().buildSearchUrl(query);
    }
}
