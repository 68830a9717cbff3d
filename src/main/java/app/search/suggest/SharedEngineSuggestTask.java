/*
 * Adds no behavior of its own; the typed query, text watcher and request client pass unchanged to
 * the parent provider.
 */
package app.search.suggest;

import app.browser2.UrlTextWatcher;
import net.jalvovia.RequestProvider;
import suggest.GoogleSuggestProvider;

/**
 * The search suggestions of Google (also used for Bing) as the address field starts them.
 */
public final class SharedEngineSuggestTask extends GoogleSuggestProvider {
    public SharedEngineSuggestTask(String query, UrlTextWatcher listener, RequestProvider client) {
        super(query, listener, client);
    }
}
